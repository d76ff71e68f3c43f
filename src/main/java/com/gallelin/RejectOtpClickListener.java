package com.gallelin;

import android.view.View;

/** Cancel button of the login OTP dialog: drops the login that waited for the OTP and stays on the login screen. */
class RejectOtpClickListener implements View.OnClickListener {
    final OtpDialogFragment fragment;

    RejectOtpClickListener(OtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.clearLoginData(fragment.getActivity());
        fragment.dismiss();
    }
}
