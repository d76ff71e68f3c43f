/*
 * Receives the status of the member ledger request. Status "0" opens MemberLedgerReport. Anything
 * else shows the stored status message over the ledger screen.
 */
package com.gallelin;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

/** The member ledger arrived: open its report, or show the server's message. */
class MemberLedgerResultListener implements ResultCallback {
    final MemberLedger ledger;

    MemberLedgerResultListener(MemberLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onResult(String status) {
        // Only the exact code "0" counts as success.
        if (status.equals("0")) {
            ledger.startActivity(new Intent(ledger, MemberLedgerReport.class));
        } else {
            BasePage.showMessage(ledger, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
