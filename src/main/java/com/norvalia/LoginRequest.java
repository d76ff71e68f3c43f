package com.norvalia;

/** POSTs the login envelope as application/soap+xml. */
class LoginRequest extends com.android.volley.toolbox.StringRequest {
    final LoginController controller;
    final String body;

    LoginRequest(LoginController controller, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String body) {
        super(Method.POST, url, listener, errorListener);
        this.controller = controller;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
