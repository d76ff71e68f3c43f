/*
 * Dismisses the alert, then ends the send screen with RESULT_OK; SendListCallback uses it when the
 * list response code is neither "0" nor "2".
 */
package com.prinefen;

import android.app.Activity;
import android.content.DialogInterface;

class DialogResultOkListener implements DialogInterface.OnClickListener {
    final SendListCallback owner;

    DialogResultOkListener(SendListCallback l) {
        owner = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.send.setResult(Activity.RESULT_OK);
        owner.send.finish();
    }
}
