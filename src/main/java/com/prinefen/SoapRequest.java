/*
 * Volley string request that sends a prebuilt SOAP envelope as its body, with content type
 * application/soap+xml. The reply reaches the given listeners as a string.
 */
package com.prinefen;

class SoapRequest extends com.android.volley.toolbox.StringRequest {
    final SendMoneyClickListener sender;
    final String body;

    SoapRequest(SendMoneyClickListener sender, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String body) {
        super(method, url, listener, errorListener);
        this.sender = sender;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return this.body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
