/*
 * Handles the cancel button of the transfer confirmation dialog. It returns focus to the firm
 * field, sets the shared confirm flag to 1 and then dismisses the dialog.
 */
package com.gallelin;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final TransferClickListener clickListener;

    CancelClickListener(TransferClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.activity.firmField.requestFocus();

        BaseActivity.confirmFlag = 1;
        dialog.dismiss();
    }
}
