/*
 * Closes the dialog of the MobileNumberDialog it was built with; that dialog attaches it to its
 * cancel button.
 */
package com.prinefen;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final MobileNumberDialog fragment;

    CancelDialogClickListener(MobileNumberDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getDialog().dismiss();
    }
}
