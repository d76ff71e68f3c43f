/*
 * Volley string request that POSTs the login SOAP envelope with a SOAP content type.
 */
package com.prinefen.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class LoginRequest extends StringRequest {

    final LoginManager manager;

    LoginRequest(LoginManager loginManager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.manager = loginManager;
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }

    @Override
    public byte[] getBody() {
        // Reads the static LoginManager.soapBody rather than the manager field, so it sends the
        // envelope from the latest execute, encoded in the platform default charset.
        return LoginManager.soapBody.getBytes();
    }
}
