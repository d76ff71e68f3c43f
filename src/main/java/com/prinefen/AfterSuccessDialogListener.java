/*
 * Handles the OK tap on the enrolment success alert: it dismisses the alert, clears the stored
 * response value, then shows a SenderOtpDialog carrying the enrolment reference on the
 * registration screen's fragment manager.
 */
package com.prinefen;

import android.app.FragmentManager;
import android.content.DialogInterface;

import com.norvalia.model.AppPrefs;

class AfterSuccessDialogListener implements DialogInterface.OnClickListener {
    final EnrollResponseHandler parent;
    final String reference;

    AfterSuccessDialogListener(EnrollResponseHandler h, String ref) {
        parent = h;
        reference = ref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppPrefs.setResponseValue("");
        FragmentManager manager = parent.owner.registration.getFragmentManager();
        SenderOtpDialog dialogFragment = new SenderOtpDialog(reference);
        // Non-cancelable, so back press and outside taps leave the OTP dialog open.
        dialogFragment.setCancelable(false);
        dialogFragment.show(manager, "dialog");
    }
}
