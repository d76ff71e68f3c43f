/*
 * Requests a fresh OTP for SenderOtpDialog: when online it starts an OtpSender with the resend
 * command and a ResendOtpCallback, which updates the dialog's reference on success; offline it
 * shows the no-internet message.
 */
package com.prinefen;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.api.OtpSender;


class ResendOtpClickListener implements View.OnClickListener {
    final SenderOtpDialog fragment;

    ResendOtpClickListener(SenderOtpDialog d) {
        fragment = d;
    }

    @Override
    public void onClick(View view) {
        try {
            if (BasePage.isInternetConnected(fragment.getActivity())) {
                OtpSender resendOtp = new OtpSender(fragment.getActivity(), new ResendOtpCallback(ResendOtpClickListener.this), "");
                resendOtp.start("EKO_ResendCOTP");
            } else {
                BasePage.showMessage(fragment.getActivity(), fragment.getResources().getString(StringResIds.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            // Failures are only logged to CrashReporter, with no stack trace print and no message
            // shown.
            CrashReporter.logException(e);
        }
    }
}
