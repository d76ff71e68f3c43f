/*
 * Submits the OTP typed into the recipient OTP dialog. An empty entry shows a prompt, and a
 * missing connection shows a check-internet message. Otherwise OtpSender posts the OTP to the
 * EKO_SubmitAROTP method, and RecipientActionCallback handles the result.
 */
package com.prinefen;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.api.OtpSender;

class RecipientOtpSubmitClickListener implements View.OnClickListener {
    final OtpDialogFragment otpDialog;

    RecipientOtpSubmitClickListener(OtpDialogFragment otpDialog) {
        this.otpDialog = otpDialog;
    }

    @Override
    public void onClick(View view) {
        // Stores the entry on the dialog, so the value that is sent is also the one kept there.
        otpDialog.otp = otpDialog.otpInput.getText().toString();
        if (otpDialog.otp.isEmpty() || otpDialog.otp.equalsIgnoreCase("")) {
            BasePage.showMessage(otpDialog.getActivity(), "Please Enter OTP", R.drawable.error);
            return;
        }

        try {
            if (BasePage.isInternetConnected(otpDialog.getActivity())) {
                String url = "EKO_SubmitAROTP";
                new OtpSender(otpDialog.getActivity(), new RecipientActionCallback(this), otpDialog.otp).start(url);
            } else {
                BasePage.showMessage(otpDialog.getActivity(), otpDialog.getResources().getString(StringResIds.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }
}
