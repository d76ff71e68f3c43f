/*
 * Handles the ValidateOTP reply for OtpDialogFragment. Pending Send_Login requests are cancelled
 * and the progress dialog is closed before parsing. The JSON is cut out of the reply text, and
 * MRRESP.STCODE decides the outcome.
 */
package com.gallelin;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;

import org.json.JSONObject;

/** ValidateOTP answer: status "0" opens HomePage; any other status shows the server's message. */
class OtpSuccessListener implements com.android.volley.Response.Listener<String> {
    final OtpDialogFragment fragment;

    OtpSuccessListener(OtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        AppController.getInstance().getRequestQueue().cancelAll("Send_Login");
        BasePage.closeProgressDialog();
        try {
            JSONObject resp = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                    .getJSONObject("MRRESP");
            if (resp.getString("STCODE").equals("0")) {
                // The dialog is dismissed only on success; after any other status it stays open so
                // the user can try again.
                fragment.dismiss();
                LoginEnquiryTab.openHome(fragment.getActivity());
            } else {
                BasePage.showMessage(fragment.getActivity(), resp.getString("STMSG"), R.drawable.error);
            }
        } catch (Exception e) {
            // A reply without braces or without MRRESP lands here. It is logged to CrashReporter
            // before the generic error is shown.
            e.printStackTrace();
            CrashReporter.logException(e);
            BasePage.showMessage(fragment.getActivity(), fragment.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
