/*
 * Re-requests the OTP when the resend link in DeleteRecipientOtpDialog is clicked, through
 * OtpSender with an empty OTP value. ResendDrOtpCallback reports the outcome.
 */
package com.prinefen;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.api.OtpSender;

class ResendDrOtpClickListener implements View.OnClickListener {
    final DeleteRecipientOtpDialog fragment;

    ResendDrOtpClickListener(DeleteRecipientOtpDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Without a connection nothing is sent and the check-internet message is shown.
            // Exceptions go to CrashReporter with no message to the user.
            if (BasePage.isInternetConnected(fragment.getActivity())) {
                new OtpSender(fragment.getActivity(),
                        new ResendDrOtpCallback(this), "")
                        .start("EKO_ResendDROTP");  //otpSender object will send out request to EKO_ResendDROTP
            } else {
                BasePage.showMessage(fragment.getActivity(), fragment.getResources().
                        getString(StringResIds.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }
}
