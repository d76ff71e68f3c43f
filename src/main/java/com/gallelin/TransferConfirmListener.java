/*
 * Confirms a member transfer: closes the dialog, reads the remarks and sends TopupTransfer with
 * the member id, amount, PIN, remarks, option flag and wallet type taken from the TopupTransfer
 * screen.
 */
package com.gallelin;

import android.content.DialogInterface;

import com.norvalia.tasks.TopupTransferTask;

/** CONFIRM: sends the transfer; TopupTransferResultListener shows its receipt. */
class TransferConfirmListener implements DialogInterface.OnClickListener {
    final TransferClickListener clickListener;

    TransferConfirmListener(TransferClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TopupTransfer screen = clickListener.activity;
        // The remarks are also stored on the screen, not only sent, so other code can read them
        // from there.
        screen.remarks = screen.remarksField.getText().toString();
        // Amount and wallet type go as text, so an amount of 100 and wallet 2 become "100.0" and
        // "2".
        new TopupTransferTask(screen, new TopupTransferResultListener(screen), screen.memberId, "" + screen.amount,
                screen.pinField.getText().toString(), screen.remarks, screen.optionFlag, "" + BaseActivity.walletType)
                .transfer("TopupTransfer");
    }
}
