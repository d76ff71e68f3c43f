/*
 * Handles a failed refund or inquiry request: it logs and reports the Volley error, closes the
 * progress dialog and shows basePage's message for code 361, and the callback is not called.
 */
package com.prinefen.api;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.R;

class TaskErrorListener implements com.android.volley.Response.ErrorListener {
    final TransactionRequester task;

    TaskErrorListener(TransactionRequester task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError e) {
        com.android.volley.VolleyLog.d("361", "Error: " + e.getMessage());
        CrashReporter.logException(e);
        BasePage.closeProgressDialog();
        BasePage.showMessage(task.context, task.basePage.getErrorMessage(task.context, "361", e), R.drawable.error);
    }
}
