/*
 * Parses the enrollment reply for an EnrollSender. The JSON between the first { and the last } of
 * the reply is read. Its MRRESP object gives STCODE and STMSG, which go to AppPrefs, and any REF
 * goes to the static EnrollSender.refNo, which is then passed to the callback. A parse failure
 * closes the progress dialog and shows a 511 error instead.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles enrollment API response.
 */
class EnrollResponseListener implements Response.Listener<String> {

    final EnrollSender sender;

    EnrollResponseListener(EnrollSender enrollSender) {
        sender = enrollSender;
    }

    /**
     * A null or empty reply closes the progress dialog and shows the 511 error; the callback is not
     * called.
     */
    @Override
    public void onResponse(String responseText) {
        Log.d("511", responseText);
        // Cancels any other queued request tagged Enroll_Req, the tag that
        // EnrollSender.sendRequest uses.
        AppController.getInstance().getRequestQueue().cancelAll("Enroll_Req");

        EnrollSender.lastResponse = responseText;
        if (EnrollSender.lastResponse != null && !EnrollSender.lastResponse.isEmpty()) {
            try {
                // For example, the reply x{"MRRESP":{"STCODE":"0","STMSG":"ok"}}y is cut to
                // {"MRRESP":{"STCODE":"0","STMSG":"ok"}}. With no { the index is -1 and substring
                // throws StringIndexOutOfBoundsException, which the second catch handles.
                sender.responseJson = new JSONObject(
                        EnrollSender.lastResponse.substring(
                                EnrollSender.lastResponse.indexOf("{"),
                                EnrollSender.lastResponse.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + sender.responseJson);

                // A missing MRRESP, STCODE or STMSG throws JSONException, which is caught below.
                sender.statusJson = sender.responseJson.getJSONObject("MRRESP");
                String statusCode = sender.statusJson.getString("STCODE");

                AppPrefs.setStatusCode(statusCode);
                EnrollSender.refNo = "";

                // Both branches store STMSG; only status 0 reads REF.
                if (statusCode.equals("0")) {
                    AppPrefs.setStatusMessage(sender.statusJson.getString("STMSG"));
                    if (sender.statusJson.has("REF")) {
                        EnrollSender.refNo = sender.statusJson.getString("REF");
                    }
                } else {
                    AppPrefs.setStatusMessage(sender.statusJson.getString("STMSG"));
                }

                // refNo is cleared above, so without a new REF the callback gets "", never an
                // earlier enrollment's reference. The status code and message are in AppPrefs.
                sender.callback.onResult(EnrollSender.refNo);
                // The dialog is closed only after the callback returns.
                BasePage.closeProgressDialog();
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
                CrashReporter.logException(jsonEx);
                BasePage.closeProgressDialog();
                BasePage.showMessage(sender.context,
                        "511  " + sender.context.getResources().getString(StringResIds.error_occured),
                        R.drawable.error);
            } catch (Exception ex) {
                // Any other failure, such as a substring index error, ends the same way as a JSON
                // error.
                ex.printStackTrace();
                CrashReporter.logException(ex);
                BasePage.closeProgressDialog();
                BasePage.showMessage(sender.context,
                        "511  " + sender.context.getResources().getString(StringResIds.error_occured),
                        R.drawable.error);
            }
        } else {
            BasePage.closeProgressDialog();
            BasePage.showMessage(sender.context,
                    "511  " + sender.context.getResources().getString(StringResIds.error_occured),
                    R.drawable.error);
        }
    }
}
