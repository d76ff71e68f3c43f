/*
 * When a connection is available, asks the server to resend the recipient OTP through OtpSender's
 * EKO_ResendAROTP call, passing an empty OTP value; ResendOtpResponseListener shows the outcome.
 */
package com.prinefen;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.api.OtpSender;

class RecipientResendOtpClickListener implements View.OnClickListener {
    final OtpDialogFragment otpDialog;

    RecipientResendOtpClickListener(OtpDialogFragment otpDialog) {
        this.otpDialog = otpDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (BasePage.isInternetConnected(otpDialog.getActivity())) {
                String url = "EKO_ResendAROTP";
                new OtpSender(otpDialog.getActivity(), new ResendOtpResponseListener(this), "").start(url);
            } else {
                BasePage.showMessage(otpDialog.getActivity(), otpDialog.getResources().getString(StringResIds.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
                CrashReporter.logException(e);
        }
    }
}
