/*
 * Dismisses the SenderOtpDialog's Dialog on a tap; the hosting activity stays open.
 */
package com.prinefen;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final SenderOtpDialog fragment;

    DialogDismissListener(SenderOtpDialog d) {
        fragment = d;
    }

    @Override
    public void onClick(View view) {
        fragment.getDialog().dismiss();
    }
}
