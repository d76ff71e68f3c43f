/*
 * Dialog button handler whose only effect is to dismiss the dialog that was clicked.
 */
package com.gallelin;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    DialogDismissListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
