/*
 * Runs when the user taps OK on the success dialog that TransactionRequestCallback shows for
 * status 0. It dismisses the dialog, calls onTransactionDone and shows the receipt. It then
 * broadcasts a local goBack intent and finishes the activity.
 */
package com.prinefen;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvalia.BasePage;

class DirectTransactionOkListener implements DialogInterface.OnClickListener {
    final TransactionRequestCallback owner;

    DirectTransactionOkListener(TransactionRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        BasePage.onTransactionDone(owner.owner.activity);
        owner.owner.activity.showReceipt();

        // tell listening screens to go back
        Intent intent = new Intent("goBack");
        android.support.v4.content.LocalBroadcastManager.getInstance(owner.owner.activity).sendBroadcast(intent);

        owner.owner.activity.finish();
    }
}
