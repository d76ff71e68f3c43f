/*
 * Dialog button handler that dismisses the dialog and then starts a new TopupListTask; onClick
 * never reads the stored list.
 */
package com.gallelin;

import android.content.DialogInterface;

import com.gallelin.adapter.TopupListTask;

class TopupListDialogListener
        implements android.content.DialogInterface.OnClickListener {

    final TopupRequestList list;

    TopupListDialogListener(TopupRequestList list) {
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int id) {
        dialog.dismiss();
        new TopupListTask().start();
    }
}
