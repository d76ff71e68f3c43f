/*
 * Receives the money send reply for the MTSend_Req request, extracts the JSON between the outer
 * braces, and records STCODE and STMSG in AppPrefs. Only a code of exactly "0" together with a
 * REMAINING key also updates the limits, balance, discount and outstanding values. The dialog
 * closes before the callback runs. An empty reply or any exception shows the 161 error and makes
 * no callback.
 */
package com.prinefen.api;

import android.util.Log;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.prinefen.R;
import com.prinefen.StringResIds;
import com.prinefen.model.ServiceConfig;

import org.json.JSONObject;

/**
 * Parses the money send response, stores the status and balances, and passes the
 * stored response status to the callback.
 */
class SendResponseListener implements com.android.volley.Response.Listener<String> {
    final MtSendTransaction send;

    SendResponseListener(MtSendTransaction send) {
        this.send = send;
    }

    @Override
    public void onResponse(String response) {
        Log.d("161", response);
        AppController.getInstance().getRequestQueue().cancelAll("MTSend_Req");

        send.message = response;
        // A null or empty response gets no callback; the dialog is closed and the 161 error shown.
        if (send.message != null && !send.message.isEmpty()) {
            try {
                // Keeps the text from the first '{' to the last '}'. A reply without '{' makes
                // substring(-1, 0) throw, which ends in the catch.
                send.statusJson = new JSONObject(send.message.substring(send.message.indexOf("{"), send.message.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + send.statusJson);
                send.responseJson = send.statusJson.getJSONObject("MRRESP");
                String stCode = send.responseJson.getString("STCODE");
                AppPrefs.setStatusCode(stCode);
                if (stCode.equals("0")) {
                    AppPrefs.setStatusMessage(send.responseJson.getString("STMSG"));
                    // REMAINING is the only key checked. Once it is present, USED, BALANCE,
                    // DISCOUNT and OS must be present too; a missing one throws after the earlier
                    // values are already stored.
                    if (send.responseJson.has("REMAINING")) {
                        ServiceConfig.setRemainingLimit(send.responseJson.getString("REMAINING"));
                        ServiceConfig.setUsedLimit(send.responseJson.getString("USED"));
                        AppPrefs.setBalance(send.responseJson.getString("BALANCE"));
                        AppPrefs.setDiscount(send.responseJson.getString("DISCOUNT"));
                        AppPrefs.setOutstanding(send.responseJson.getString("OS"));
                    }
                } else {
                    AppPrefs.setStatusMessage(send.responseJson.getString("STMSG"));
                }

                BasePage.closeProgressDialog();
                // The callback receives AppPrefs.getResponseStatus(), not the local stCode.
                send.callback.onResult(AppPrefs.getResponseStatus());
            } catch (Exception ex) {
                ex.printStackTrace();
                CrashReporter.logException(ex);
                BasePage.closeProgressDialog();
                BasePage.showMessage(send.context, "161  " + send.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
            }
        } else {
            BasePage.closeProgressDialog();
            BasePage.showMessage(send.context, "161  " + send.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
        }
    }
}
