/*
 * Passes each recipient list result straight to MoneyTransferSend.updateRecipients, with no
 * response-code check or progress handling of its own.
 */
package com.prinefen;

import com.prinefen.callback.RecipientAddResultListener;
import com.prinefen.model.TransferReport;

import java.util.ArrayList;

class SendListForwarder implements RecipientAddResultListener {
    final MoneyTransferSend send;

    SendListForwarder(MoneyTransferSend mts) {
        send = mts;
    }

    @Override
    public void onResult(ArrayList<TransferReport> list) {
        send.updateRecipients(list);
    }
}
