/*
 * Fetches the EGIDT list as one SOAP POST and turns each STMSG item into a KycProofType, reading
 * the id and the name under the keys given at construction. STMSG may be an array, a single object
 * or plain text, and only plain text is stored as the status message. Every outcome reaches the
 * callback. A parse failure sets STCODE to "1" and passes whatever items were read before it. A
 * network error passes an empty list with STCODE "1" and an error message coded 931.
 */
package com.norvalia.asynctask;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.SoapPostRequest;
import com.norvalia.AppConfig;
import com.norvalia.listener.ProofListCallback;
import com.norvalia.model.AppPrefs;
import com.norvalia.beans.KycProofType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches an id/name list (for example EKO_GetIDTypeList, the KYC proof types). The two keys name the
 * id and the name in each STMSG item; the callback gets the items, with STCODE and STMSG in AppPrefs.
 */
public class ListDataRequest implements Response.Listener<String>, Response.ErrorListener {

    Context context;
    ProofListCallback callback;
    String idKey, nameKey;
    BasePage basePage;

    public ListDataRequest(Context context, ProofListCallback callback, String idKey, String nameKey) {
        this.context = context;
        this.callback = callback;
        this.idKey = idKey;
        this.nameKey = nameKey;
    }

    public void start(String action) {
        basePage = new BasePage();
        String xml = RequestBuilder.head("EGIDT") + "</MRREQ>";
        // basePage is set before the request is queued because onErrorResponse uses it.
        String body = basePage.buildSoapRequest(xml, action);
        AppController.getInstance().addToRequestQueue(
                new SoapPostRequest(AppConfig.getApiUrl() + "service.asmx", this, this, body), "ListData_Req");
    }

    @Override
    public void onResponse(String response) {
        AppController.getInstance().getRequestQueue().cancelAll("ListData_Req");
        ArrayList<KycProofType> items = new ArrayList<>();
        try {
            JSONObject mr = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                    .getJSONObject("MRRESP");
            AppPrefs.setStatusCode(mr.getString("STCODE"));
            Object msg = mr.get("STMSG");
            // An array gives one item per entry, so two entries yield a list of two. getInt throws
            // if an id cannot be read as a number, and the catch then ends the loop.
            if (msg instanceof JSONArray) {
                JSONArray array = (JSONArray) msg;
                for (int i = 0; i < array.length(); i++) {
                    items.add(item(array.getJSONObject(i)));
                }
            } else if (msg instanceof JSONObject) {
                items.add(item((JSONObject) msg));
            } else {
                AppPrefs.setStatusMessage(mr.getString("STMSG"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Forcing "1" makes callers see a failure even when the server answered "0" before the
            // parse broke.
            AppPrefs.setStatusCode("1");
        }
        callback.onListReceived(items);
    }

    private KycProofType item(JSONObject json) throws org.json.JSONException {
        KycProofType type = new KycProofType();
        type.setId(json.getInt(idKey));
        type.setName(json.getString(nameKey));
        return type;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppPrefs.setStatusCode("1");
        AppPrefs.setStatusMessage(basePage.getErrorMessage(context, "931", error));
        callback.onListReceived(new ArrayList<KycProofType>());
    }
}
