// Stand-in for Fast Android Networking's ANRequest and ANRequest.PostRequestBuilder: a POST with a
// byte body, sent for real on the app's Volley queue.
package com.androidnetworking.common;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.norvalia.AppController;

public class ANRequest {
    final String url;
    String contentType;
    byte[] body;
    Object tag;
    Priority priority;

    ANRequest(String url) {
        this.url = url;
    }

    /** Sends the request and hands the reply text or the error to listener. */
    public void getAsString(final StringRequestListener listener) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response == null) {
                    listener.onError(new ANError(0, null, "connectionError", error));
                } else {
                    listener.onError(new ANError(response.statusCode, new String(response.data), "responseFromServerError", error));
                }
            }
        }) {
            @Override
            public byte[] getBody() {
                return body;
            }

            @Override
            public String getBodyContentType() {
                return contentType != null ? contentType : super.getBodyContentType();
            }

            @Override
            public Request.Priority getPriority() {
                return priority != null ? priority.volleyPriority : super.getPriority();
            }
        };
        AppController.getInstance().addToRequestQueue(request, tag == null ? null : tag.toString());
    }

    public static class PostRequestBuilder {
        private final ANRequest request;

        public PostRequestBuilder(String url) {
            request = new ANRequest(url);
        }

        public PostRequestBuilder setContentType(String contentType) {
            request.contentType = contentType;
            return this;
        }

        public PostRequestBuilder addByteBody(byte[] body) {
            request.body = body;
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            request.tag = tag;
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            request.priority = priority;
            return this;
        }

        public ANRequest build() {
            return request;
        }
    }
}
