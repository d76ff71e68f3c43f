/*
 * Volley's failure callback for account verification: it logs the error under tag 711, reports it
 * to CrashReporter, closes the progress dialog opened in VerifySender.start and shows an error
 * message built by the sender's BasePage.
 */
package com.prinefen.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.R;

/**
 * Handles account verification API errors.
 */
class VerifyErrorListener implements Response.ErrorListener {

    final VerifySender sender;

    VerifyErrorListener(VerifySender verifySender) {
        sender = verifySender;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.VolleyLog.d("711", "Error: " + error.getMessage());
        CrashReporter.logException(error);
        BasePage.closeProgressDialog();
        BasePage.showMessage(sender.context,
                sender.basePage.getErrorMessage(sender.context, "711", error),
                R.drawable.error);
    }
}
