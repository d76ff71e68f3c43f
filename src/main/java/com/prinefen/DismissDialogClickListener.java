/*
 * Closes the DeleteRecipientOtpDialog's dialog on click; that dialog binds it to its cancel
 * button, and no request is sent.
 */
package com.prinefen;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final DeleteRecipientOtpDialog fragment;

    DismissDialogClickListener(DeleteRecipientOtpDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getDialog().dismiss();
    }
}
