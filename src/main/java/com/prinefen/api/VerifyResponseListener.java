/*
 * Parses the account verification reply. The JSON from the first { to the last } is read, and
 * MRRESP's STCODE goes to AppPrefs. On code 0, RNM becomes TransferReport's header and IFSC is
 * passed to the callback. Otherwise STMSG goes to AppPrefs and the callback gets an empty string.
 */
package com.prinefen.api;

import android.util.Log;

import com.android.volley.Response;
import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.prinefen.R;
import com.prinefen.StringResIds;
import com.prinefen.model.TransferReport;

import org.json.JSONObject;

/**
 * Handles account verification API response.
 */
class VerifyResponseListener implements Response.Listener<String> {

    final VerifySender sender;

    VerifyResponseListener(VerifySender verifySender) {
        sender = verifySender;
    }

    @Override
    public void onResponse(String responseText) {
        // This stays empty unless the status code is 0.
        String recipientName = "";
        Log.d("711", responseText);
        // Cancels other queued requests with the verify_Req tag that VerifySender uses.
        AppController.getInstance().getRequestQueue().cancelAll("verify_Req");

        sender.response = responseText;
        // A null or empty reply closes the dialog and shows the 711 error; the callback is not
        // called.
        if (sender.response != null && !sender.response.isEmpty()) {
            try {
                // For example, a{"MRRESP":{"STCODE":"0","RNM":"A","IFSC":"B"}}b gives header A and
                // callback value B.
                sender.statusJson = new JSONObject(
                        sender.response.substring(
                                sender.response.indexOf("{"),
                                sender.response.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + sender.statusJson);

                sender.responseJson = sender.statusJson.getJSONObject("MRRESP");
                String statusCode = sender.responseJson.getString("STCODE");
                AppPrefs.setStatusCode(statusCode);

                if (statusCode.equals("0")) {
                    TransferReport.setHeader(sender.responseJson.getString("RNM"));
                    recipientName = sender.responseJson.getString("IFSC");
                } else {
                    AppPrefs.setStatusMessage(sender.responseJson.getString("STMSG"));
                }

                // Unlike the enrollment and OTP listeners, this one closes the dialog before the
                // callback runs.
                BasePage.closeProgressDialog();
                sender.callback.onResult(recipientName);
            } catch (Exception ex) {
                // This single catch covers JSON errors, a missing RNM or IFSC, and substring index
                // errors.
                ex.printStackTrace();
                CrashReporter.logException(ex);
                BasePage.closeProgressDialog();
                BasePage.showMessage(sender.context,
                        "711  " + sender.context.getResources().getString(StringResIds.error_occured),
                        R.drawable.error);
            }
        } else {
            BasePage.closeProgressDialog();
            BasePage.showMessage(sender.context,
                    "711  " + sender.context.getResources().getString(StringResIds.error_occured),
                    R.drawable.error);
        }
    }
}
