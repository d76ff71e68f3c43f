/*
 * Cancel handler for the recipient OTP dialog: it dismisses the dialog and calls
 * updateRecipientList(null, true) on the host activity, which must implement RecipientListUpdater.
 */
package com.prinefen;

import android.view.View;

import com.prinefen.interfaces.RecipientListUpdater;

class OtpCancelClickListener implements View.OnClickListener {

    final OtpDialogFragment otpDialog;

    OtpCancelClickListener(OtpDialogFragment otpDialog) {
        this.otpDialog = otpDialog;
    }
    @Override
    public void onClick(View v) {
        otpDialog.getDialog().dismiss();
        otpDialog.getDialog().dismiss();
        ((RecipientListUpdater) otpDialog.getActivity()).updateRecipientList(null, true);
    }
}
