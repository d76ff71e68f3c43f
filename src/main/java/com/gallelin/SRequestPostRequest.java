/*
 * A Volley string POST whose form body carries the given data under one field, sRequest; response
 * and error go to the listeners passed in.
 */
package com.gallelin;

import java.util.HashMap;
import java.util.Map;

class SRequestPostRequest extends com.android.volley.toolbox.StringRequest {
    final OtpDialogFragment owner;

    final String requestData;

    SRequestPostRequest(OtpDialogFragment owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String requestData) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.requestData = requestData;
    }

    // form parameters posted with the request
    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map as the body, e.g. data "abc" is sent as sRequest=abc.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("sRequest", this.requestData);
        return hashMap;
    }
}
