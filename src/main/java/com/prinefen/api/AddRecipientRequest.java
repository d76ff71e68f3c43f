/*
 * Volley string request that POSTs the recipient add or delete SOAP envelope with a SOAP content
 * type.
 */
package com.prinefen.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class AddRecipientRequest extends StringRequest {

    final RecipientManager manager;

    AddRecipientRequest(RecipientManager recipientManager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.manager = recipientManager;
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }

    @Override
    public byte[] getBody() {
        // Reads the static RecipientManager.soapBody rather than the manager field, so it sends
        // whatever envelope the latest execute built. getBytes encodes it in the platform default
        // charset.
        return RecipientManager.soapBody.getBytes();
    }
}
