/*
 * Handles a failed ledger request for MyLedger by closing the progress dialog and showing the
 * check-internet message, whatever the Volley error was.
 */
package com.gallelin;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvalia.BasePage;

/** The ledger request failed: closes the progress and says so. */
class MyLedgerErrorListener implements Response.ErrorListener {
    final MyLedger ledger;

    MyLedgerErrorListener(MyLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BasePage.closeProgressDialog();
        BasePage.showMessage(ledger, ledger.getResources().getString(R.string.checkinternet), R.drawable.error);
    }
}
