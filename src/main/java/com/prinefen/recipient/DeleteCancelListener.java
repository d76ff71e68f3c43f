/*
 * Handles the CANCEL button of the recipient delete confirmation by only dismissing the dialog, so
 * the recipient list and the shared transfer list stay as they were.
 */
package com.prinefen.recipient;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    DeleteCancelListener(final DeleteClickListener deleteClickListener) {
        this.parent = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
