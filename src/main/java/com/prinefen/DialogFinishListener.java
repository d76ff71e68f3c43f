/*
 * Dismisses the alert, then finishes the activity reached through TrnCancelCallback's owner, so
 * the tap also closes that screen.
 */
package com.prinefen;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {
    final TrnCancelCallback owner;

    DialogFinishListener(TrnCancelCallback c) {
        owner = c;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.owner.activity.finish();
    }
}
