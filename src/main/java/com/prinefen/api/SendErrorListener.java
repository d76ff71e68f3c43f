/*
 * Handles a failed money send request: it logs and reports the Volley error, closes the progress
 * dialog and shows basePage's message for code 161, without calling the send callback.
 */
package com.prinefen.api;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.R;

class SendErrorListener implements com.android.volley.Response.ErrorListener {
    final MtSendTransaction send;

    SendErrorListener(MtSendTransaction send) {
        this.send = send;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError e) {
        com.android.volley.VolleyLog.d("161", "Error: " + e.getMessage());
        CrashReporter.logException(e);
        BasePage.closeProgressDialog();
        BasePage.showMessage(send.context, send.basePage.getErrorMessage(send.context, "161", e), R.drawable.error);
    }
}
