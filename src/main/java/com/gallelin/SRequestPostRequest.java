package com.gallelin;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends requestData as a single form field named "sRequest".
 */
class SRequestPostRequest extends b.a.a.a.m {
    final ApiHelper owner;

    final String requestData;

    SRequestPostRequest(ApiHelper owner, int method, String url, b.a.a.s.b_2 listener, b.a.a.s.a_2 errorListener, String requestData) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.requestData = requestData;
    }

    // form parameters posted with the request
    @Override
    protected Map<String, String> i() {
        // A new map on each call, holding exactly one entry.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("sRequest", this.requestData);
        return hashMap;
    }
}
