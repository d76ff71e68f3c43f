/*
 * Volley's failure callback for OTP requests: it logs the error under tag 611, reports it to
 * CrashReporter, closes the progress dialog from OtpSender.start and shows an error message built
 * by the sender's BasePage.
 */
package com.prinefen.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.R;

/**
 * Handles OTP API errors.
 */
class OtpErrorListener implements Response.ErrorListener {

    final OtpSender sender;

    OtpErrorListener(OtpSender otpSender) {
        sender = otpSender;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.VolleyLog.d("611", "Error: " + error.getMessage());
        CrashReporter.logException(error);
        BasePage.closeProgressDialog();
        BasePage.showMessage(sender.context,
                sender.basePage.getErrorMessage(sender.context, "611", error),
                R.drawable.error);
    }
}
