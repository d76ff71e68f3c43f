/*
 * Volley string request that posts the verification SOAP envelope. getBody returns the sender's
 * requestXml, which buildRequest fills before queuing, and the content type is
 * application/soap+xml. Replies and errors go to the listeners passed in.
 */
package com.prinefen.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Custom SOAP request for account verification.
 */
class VerifySoapRequest extends StringRequest {

    final VerifySender sender;

    VerifySoapRequest(VerifySender verifySender, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        sender = verifySender;
    }

    @Override
    public byte[] getBody() {
        return sender.requestXml.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
