/*
 * Handles the reply to the transaction-charge request sent by SendMoneyClickListener. It cuts the
 * JSON object out of the reply text, reads MRRESP and stores STCODE and STMSG in AppPrefs. On
 * status "0" it opens MoneyTransferSendConfirm with the message as the "charges" extra and closes
 * the detail screen. Any other status, an empty reply or a parse failure closes the progress
 * dialog and shows an error.
 */
package com.prinefen;

import android.content.Intent;
import android.util.Log;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;

import org.json.JSONObject;

class ChargeResponseListener implements com.android.volley.Response.Listener<String> {
    final SendMoneyClickListener sender;

    ChargeResponseListener(SendMoneyClickListener sender) {
        this.sender = sender;
    }

    @Override
    public void onResponse(String str) {
        Log.d("482", str);
        // Cancels every request still queued under the tag that SendMoneyClickListener gave this
        // request.
        AppController.getInstance().getRequestQueue().cancelAll("trnCharge_Req");
        if (str == null || str.isEmpty()) {
            BasePage.closeProgressDialog();
            BasePage.showMessage(sender.detail, "482  " + sender.detail.getResources().getString(StringResIds.error_occured), R.drawable.error);
            return;
        }

        try {
            Intent intent;
            // Keeps only the text from the first "{" to the last "}". If either brace is missing,
            // substring or the JSON parse throws, and the catch below shows the generic error.
            String substring = str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1);
            JSONObject optJSONObject = new JSONObject(substring).getJSONObject("MRRESP");
            String optString = optJSONObject.getString("STCODE");
            AppPrefs.setStatusCode(optString);
            if (optString.equals("0")) {
                AppPrefs.setStatusMessage(optJSONObject.getString("STMSG"));
                BasePage.closeProgressDialog();
                intent = new Intent(sender.detail, MoneyTransferSendConfirm.class);
                intent.putExtra("charges", AppPrefs.getStatusMessage());
                sender.detail.startActivity(intent);
                sender.detail.finish();
            } else {
                BasePage.closeProgressDialog();
                AppPrefs.setStatusMessage(optJSONObject.getString("STMSG"));
                BasePage.showMessage(sender.detail, AppPrefs.getStatusMessage(), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
            BasePage.closeProgressDialog();
            BasePage.showMessage(sender.detail, "482  " + sender.detail.getResources().getString(StringResIds.error_occured), R.drawable.error);
        }
    }
}
