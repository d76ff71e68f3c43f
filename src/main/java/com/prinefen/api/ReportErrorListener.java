/*
 * Handles a failed report request: it logs and reports the Volley error, closes the progress
 * dialog and shows basePage's message for code 411, and the report callback is never called on
 * this path.
 */
package com.prinefen.api;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.R;

class ReportErrorListener implements com.android.volley.Response.ErrorListener {
    final ReportRequester report;

    ReportErrorListener(ReportRequester report) {
        this.report = report;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError e) {
        com.android.volley.VolleyLog.d("411", "Error: " + e.getMessage());
        CrashReporter.logException(e);
        BasePage.closeProgressDialog();
        BasePage.showMessage(report.context, report.basePage.getErrorMessage(report.context, "411", e), R.drawable.error);
    }
}
