package com.norvalia.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvalia.AppConfig;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.R;
import com.norvalia.RequestBuilder;
import com.norvalia.SoapPostRequest;
import com.norvalia.model.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared sending part of the recharge, report and list requests: posts
 * &lt;MRREQ&gt;&lt;REQTYPE&gt;method&lt;/REQTYPE&gt;&lt;MOBILENO/&gt;&lt;SMSPWD/&gt;fields&lt;/MRREQ&gt; as a SOAP call of the
 * web method to service.asmx, stores STCODE and STMSG in AppPrefs and hands MRRESP to the
 * request's own reader.
 */
public abstract class SoapTask implements Response.Listener<String>, Response.ErrorListener {

    protected final Context context;
    protected boolean showProgress = true;

    protected SoapTask(Context context) {
        this.context = context;
    }

    /** The request's own MRREQ fields; none unless the request overrides this. */
    protected String fields() {
        return "";
    }

    /** Reads MRRESP (STCODE and STMSG are already in AppPrefs) and calls the caller back. */
    protected abstract void onReply(JSONObject mrresp) throws Exception;

    protected static String tag(String name, Object value) {
        return "<" + name + ">" + value + "</" + name + ">";
    }

    /** STMSG as a list: an array as it is, one object as a one-item list, a text as no items. */
    protected static JSONArray items(JSONObject mrresp) {
        Object msg = mrresp.opt("STMSG");
        if (msg instanceof JSONArray) return (JSONArray) msg;
        JSONArray list = new JSONArray();
        if (msg instanceof JSONObject) list.put(msg);
        return list;
    }

    protected void send(final String method) {
        String xml = RequestBuilder.head(method) + fields() + "</MRREQ>";
        String body = new BasePage().buildSoapRequest(xml, method);
        if (showProgress) BasePage.showProgressDialog(context);
        AppController.getInstance().addToRequestQueue(
                new SoapPostRequest(AppConfig.getServiceUrl() + "service.asmx", this, this, body), method);
    }

    @Override
    public void onResponse(String response) {
        BasePage.closeProgressDialog();
        try {
            JSONObject mrresp = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                    .getJSONObject("MRRESP");
            AppPrefs.setStatusCode(mrresp.getString("STCODE"));
            AppPrefs.setStatusMessage(mrresp.get("STMSG") instanceof String ? mrresp.getString("STMSG") : "");
            onReply(mrresp);
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.showMessage(context, context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BasePage.closeProgressDialog();
        BasePage.showMessage(context, context.getResources().getString(R.string.checkinternet), R.drawable.error);
    }
}
