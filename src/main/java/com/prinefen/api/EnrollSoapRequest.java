/*
 * Volley string request that posts the enrollment SOAP envelope. getBody returns the static
 * EnrollSender.requestBody, and the content type is application/soap+xml. Replies and errors go to
 * the listeners passed in.
 */
package com.prinefen.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Custom SOAP request for customer enrollment.
 */
class EnrollSoapRequest extends StringRequest {

    final EnrollSender sender;

    EnrollSoapRequest(EnrollSender enrollSender, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        sender = enrollSender;
    }

    @Override
    public byte[] getBody() {
        return EnrollSender.requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
