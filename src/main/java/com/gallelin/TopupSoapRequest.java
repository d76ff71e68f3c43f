/*
 * Volley string request that sends a prebuilt SOAP body as the raw request payload, declared as
 * application/soap+xml, with replies going to the given listener and error listener.
 */
package com.gallelin;

class TopupSoapRequest extends com.android.volley.toolbox.StringRequest {

    final TopupRequest request;

    final String body;

    TopupSoapRequest(TopupRequest request, int type, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String body) {
        super(type, url, listener, errorListener);
        this.request = request;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
