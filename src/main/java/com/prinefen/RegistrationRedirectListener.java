/*
 * Dismisses the alert, opens MoneyTransferRegistration and finishes the send screen;
 * SendListCallback attaches it when the recipient list response code is "2".
 */
package com.prinefen;

import android.content.DialogInterface;
import android.content.Intent;

class RegistrationRedirectListener implements DialogInterface.OnClickListener {
    final SendListCallback owner;

    RegistrationRedirectListener(SendListCallback l) {
        owner = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(owner.send, MoneyTransferRegistration.class);
        owner.send.startActivity(intent);
        owner.send.finish();
    }
}
