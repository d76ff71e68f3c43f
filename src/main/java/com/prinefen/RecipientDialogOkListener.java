/*
 * Closes the success dialog and picks the next step from pendingStep. A value of 1 opens a
 * non-cancelable OTP dialog fragment with origin "rec_add"; any other value passes action code 100
 * to the recipient screen.
 */
package com.prinefen;

class RecipientDialogOkListener implements android.content.DialogInterface.OnClickListener {

    final RecipientAddCallback outer;

    RecipientDialogOkListener(RecipientAddCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        // pendingStep is 1 only when the HVT box was ticked at save time.
        if (outer.outer.recepient.pendingStep == 1) {
            android.os.Bundle bundle = new android.os.Bundle();
            android.app.FragmentManager fm = outer.outer.recepient.getFragmentManager();
            android.app.DialogFragment dialogFragment = new com.prinefen.OtpDialogFragment();
            dialogFragment.setCancelable(false);
            bundle.putString("origin", "rec_add");
            dialogFragment.setArguments(bundle);
            dialogFragment.show(fm, "dialog");
        } else {
            outer.outer.recepient.onActionCode(100);
        }
    }
}
