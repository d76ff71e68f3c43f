package com.norvalia;

import com.norvalia.model.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POSTs a SOAP envelope as application/soap+xml (login, logout and the list tasks); the list tasks
 * send their request with postList and read the list out of the reply with items.
 */
public class SoapPostRequest extends com.android.volley.toolbox.StringRequest {
    final String body;

    public SoapPostRequest(String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String body) {
        super(Method.POST, url, listener, errorListener);
        this.body = body;
        setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppConfig.timeout, 1, 1.0F));
    }

    @Override
    public byte[] getBody() {
        return body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }

    /** Asks web method {@code method} for the signed-in member's list of kind {@code reqType}. */
    public static void postList(String method, String reqType, com.android.volley.Response.Listener<String> listener,
                                com.android.volley.Response.ErrorListener errorListener) {
        String request = RequestBuilder.head(reqType) + "</MRREQ>";
        AppController.getInstance().addToRequestQueue(new SoapPostRequest(AppConfig.getBaseUrl() + "service.asmx", listener,
                errorListener, new BasePage().buildSoapEnvelope(request, method)), method);
    }

    /**
     * Stores STCODE and STMSG in AppPrefs; on "0" returns the items of STMSG (an array, or one
     * object), otherwise null.
     */
    public static JSONArray items(String response) throws Exception {
        JSONObject resp = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                .getJSONObject("MRRESP");
        AppPrefs.setStatusCode(resp.getString("STCODE"));
        AppPrefs.setStatusMessage(resp.getString("STMSG"));
        if (!resp.getString("STCODE").equals("0")) {
            return null;
        }
        Object msg = resp.get("STMSG");
        if (msg instanceof JSONArray) {
            return (JSONArray) msg;
        }
        JSONArray items = new JSONArray();
        items.put(msg);
        return items;
    }
}
