// Stand-in for Fast Android Networking's ANRequest and ANRequest.PostRequestBuilder, written as
// b.b.b.j and b.b.b.j.a_2: a POST with a byte body, sent for real on the app's Volley queue.
package b.b.b;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norvalia.AppController;

public class j {
    final String url;
    String contentType;
    byte[] body;
    Object tag;
    o priority;

    j(String url) {
        this.url = url;
    }

    /** getAsString(listener): sends the request and hands the reply text or the error to listener. */
    public void a(final b.b.f.p listener) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.a(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response == null) {
                    listener.a(new b.b.d.a_2(0, null, "connectionError", error));
                } else {
                    listener.a(new b.b.d.a_2(response.statusCode, new String(response.data), "responseFromServerError", error));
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
            public Priority getPriority() {
                return priority != null ? priority.volleyPriority : super.getPriority();
            }
        };
        AppController.getInstance().addToRequestQueue(request, tag == null ? null : tag.toString());
    }

    /** PostRequestBuilder */
    public static class a_2 {
        private final j request;

        public a_2(String url) {
            request = new j(url);
        }

        /** setContentType */
        public a_2 a(String contentType) {
            request.contentType = contentType;
            return this;
        }

        /** addByteBody */
        public a_2 a(byte[] body) {
            request.body = body;
            return this;
        }

        /** setTag */
        public a_2 a(Object tag) {
            request.tag = tag;
            return this;
        }

        /** setPriority */
        public a_2 a(o priority) {
            request.priority = priority;
            return this;
        }

        /** build */
        public j a() {
            return request;
        }
    }
}
