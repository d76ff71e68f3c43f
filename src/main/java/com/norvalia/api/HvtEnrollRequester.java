/*
 * Sends one ERHVT request for a sender mobile and recipient number as a SOAP POST, and shows a
 * progress dialog until the reply or an error arrives. The MRRESP JSON is cut out of the SOAP
 * reply, its STCODE and STMSG are stored in AppPrefs, and STCODE is passed to the callback. A
 * reply that cannot be parsed and a network error both end in an error alert coded 921, and the
 * callback is not called.
 */
package com.norvalia.api;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.SoapPostRequest;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.AppConfig;
import com.norvalia.model.AppPrefs;
import com.prinefen.R;

import org.json.JSONObject;

/**
 * Enrols a sender's recipient for high-value transfers (EKO_RecipientHVTEnroll). The server then
 * sends the recipient OTP; the callback gets STCODE, with STMSG in AppPrefs.
 */
public class HvtEnrollRequester implements Response.Listener<String>, Response.ErrorListener {

    Context context;
    ResultCallback callback;
    String customerMobile, recipientNo, action;
    BasePage basePage;

    public HvtEnrollRequester(Context context, ResultCallback callback, String customerMobile, String recipientNo) {
        this.context = context;
        this.callback = callback;
        this.customerMobile = customerMobile;
        this.recipientNo = recipientNo;
    }

    /**
     * action names the SOAP web method wrapped around the MRREQ text. basePage is set here because
     * onErrorResponse later uses it to build its message.
     */
    public void start(String action) {
        this.action = action;
        basePage = new BasePage();
        String xml = RequestBuilder.head("ERHVT") + "<CM>" + customerMobile + "</CM><RNO>" + recipientNo + "</RNO></MRREQ>";
        String body = basePage.buildSoapRequest(xml, action);
        BasePage.showProgressDialog(context);
        AppController.getInstance().addToRequestQueue(
                new SoapPostRequest(AppConfig.getApiUrl() + "service.asmx", this, this, body), "HVT_Req");
    }

    @Override
    public void onResponse(String response) {
        // Cancels any other request still queued under the same tag.
        AppController.getInstance().getRequestQueue().cancelAll("HVT_Req");
        BasePage.closeProgressDialog();
        try {
            // The JSON runs from the first "{" to the last "}" of the reply, which drops the SOAP
            // markup. If either brace is missing, substring throws and the catch shows the alert.
            JSONObject mr = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                    .getJSONObject("MRRESP");
            AppPrefs.setStatusCode(mr.getString("STCODE"));
            AppPrefs.setStatusMessage(mr.getString("STMSG"));
            callback.onResult(mr.getString("STCODE"));
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.showAlert(context, "921  " + context.getResources().getString(com.prinefen.StringResIds.error_occured),
                    R.drawable.error);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BasePage.closeProgressDialog();
        BasePage.showAlert(context, basePage.getErrorMessage(context, "921", error), R.drawable.error);
    }
}
