// Stand-in for Fast Android Networking's AndroidNetworking (com.androidnetworking):
// post(url) starts a POST request builder; the request is sent through Volley.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
