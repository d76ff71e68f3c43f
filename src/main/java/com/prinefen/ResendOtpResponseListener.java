/*
 * Shows the outcome of a recipient OTP resend. It ignores the passed string and reads the status
 * code and message from AppPrefs. It toasts the message on "0" and shows it as an error otherwise.
 */
package com.prinefen;

import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

class ResendOtpResponseListener implements ResultCallback {
    final RecipientResendOtpClickListener resend;

    ResendOtpResponseListener(RecipientResendOtpClickListener resend) {
        this.resend = resend;
    }

    @Override
    public void onResult(String str) {
        if (AppPrefs.getStatusCode().equals("0")) {
            Toast.makeText(resend.otpDialog.getActivity(), AppPrefs.getStatusMessage(), Toast.LENGTH_SHORT).show();
        } else {
            BasePage.showMessage(resend.otpDialog.getActivity(), AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
