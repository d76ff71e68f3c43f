/*
 * Reads the OTP typed in the login OTP dialog and, when it is not blank, hands validateOtp a VOTP
 * request carrying the stored mobile number, SMS password and that OTP.
 */
package com.gallelin;

import android.view.View;

import com.norvalia.model.AppPrefs;

/** Verify button of the login OTP dialog: sends the entered OTP to ValidateOTP. */
class AcceptOtpClickListener implements View.OnClickListener {
    final OtpDialogFragment fragment;

    AcceptOtpClickListener(OtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The code is kept trimmed on the fragment, so spaces pasted around it neither count as
        // input nor reach the request.
        fragment.otpCode = fragment.otpEditText.getText().toString().trim();
        if (fragment.otpCode.isEmpty()) {
            fragment.otpInputLayout.setError(fragment.getResources().getString(R.string.plsenterotp));
            return;
        }
        fragment.otpInputLayout.setError(null);
        fragment.validateOtp("<MRREQ><REQTYPE>VOTP</REQTYPE><MOBILENO>" + AppPrefs.getMobileNo().trim() + "</MOBILENO>"
                + "<SMSPWD>" + AppPrefs.getSmsPassword().trim() + "</SMSPWD><OTP>" + fragment.otpCode + "</OTP></MRREQ>");
    }
}
