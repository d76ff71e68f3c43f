/*
 * Submits the OTP typed into SenderOtpDialog. An empty field only shows an error; otherwise, when
 * the device is online, an OtpSender built with the OTP and the dialog's reference starts the OTP
 * submit request, and OtpVerifiedCallback handles the reply.
 */
package com.prinefen;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.api.OtpSender;


class OtpSubmitClickListener implements View.OnClickListener {
    final SenderOtpDialog fragment;

    OtpSubmitClickListener(SenderOtpDialog d) {
        fragment = d;
    }

    @Override
    public void onClick(View view) {
        String otp = fragment.otpField.getText().toString();
        // Only the empty string is rejected; a value of spaces is sent as typed.
        if (otp.isEmpty()) {
            BasePage.showMessage(fragment.getActivity(), "Please Enter OTP", R.drawable.error);
        } else {

            try {
                if (BasePage.isInternetConnected(fragment.getActivity())) {
                    // fragment.reference may have been replaced by ResendOtpCallback, so the value
                    // from the latest resend is used.
                    OtpSender fundTransfer = new OtpSender(fragment.getActivity(), new OtpVerifiedCallback(this), otp, fragment.reference);
                    fundTransfer.start("EKO_SubmitCOTP");
                } else {
                    BasePage.showMessage(fragment.getActivity(), fragment.getResources().getString(StringResIds.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                // A failure building or starting the request is printed and sent to CrashReporter;
                // the user gets no message.
                e.printStackTrace();
                CrashReporter.logException(e);
            }
        }
    }
}
