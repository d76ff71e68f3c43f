/*
 * Volley's failure callback for enrollment: it logs the error under tag 511, reports it to
 * CrashReporter, closes the progress dialog that EnrollSender.start opened and shows an error
 * message.
 */
package com.prinefen.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.R;

/**
 * Handles enrollment API errors.
 */
class EnrollErrorListener implements Response.ErrorListener {

    final EnrollSender sender;

    EnrollErrorListener(EnrollSender enrollSender) {
        sender = enrollSender;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.VolleyLog.d("511", "Error: " + error.getMessage());
        CrashReporter.logException(error);
        BasePage.closeProgressDialog();
        // basePage is set in start before the request is queued, so it is not null here.
        BasePage.showMessage(sender.context,
                sender.basePage.getErrorMessage(sender.context, "511", error),
                R.drawable.error);
    }
}
