/*
 * Opens MoneyTransferAddRecepient for a result from the send screen, so its outcome comes back to
 * MoneyTransferSend tagged with RequestCodes.addRecipient.
 */
package com.prinefen;

import android.content.Intent;
import android.view.View;

import com.norvalia.RequestCodes;

class AddRecipientClickListener implements View.OnClickListener {
    final MoneyTransferSend send;

    AddRecipientClickListener(MoneyTransferSend mts) {
        send = mts;
    }

    @Override
    public void onClick(View view) {
        Intent intent_add_recepient = new Intent(send, MoneyTransferAddRecepient.class);
        send.startActivityForResult(intent_add_recepient, RequestCodes.addRecipient);
    }
}
