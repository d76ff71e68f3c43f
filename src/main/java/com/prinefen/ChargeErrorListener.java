/*
 * Handles a failed transaction-charge request sent by SendMoneyClickListener: it logs and reports
 * the Volley error, closes the progress dialog and shows an error message on the send-detail
 * screen.
 */
package com.prinefen;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;

class ChargeErrorListener implements com.android.volley.Response.ErrorListener {
    final SendMoneyClickListener sender;

    ChargeErrorListener(SendMoneyClickListener sender) {
        this.sender = sender;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError vError) {
        com.android.volley.VolleyLog.d("482",
                "Error: " + vError.getMessage());
        CrashReporter.logException(vError);
        BasePage.closeProgressDialog();
        BasePage.showMessage(sender.detail, sender.detail.basePage.getErrorMessage(sender.detail, "482", vError), R.drawable.error);
    }
}
