package com.prinefen.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Custom SOAP request for money transfer.
 * Sends raw XML body with proper SOAP content type.
 */
class MtSendSoapRequest extends StringRequest {

    final MtSendTransaction sender;

    MtSendSoapRequest(MtSendTransaction transaction, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        sender = transaction;
    }

    /**
     * Volley reads the body at send time from the transaction's requestBody field, which
     * executeTransfer fills with the SOAP envelope before queuing.
     */
    @Override
    public byte[] getBody() {
        return sender.requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
