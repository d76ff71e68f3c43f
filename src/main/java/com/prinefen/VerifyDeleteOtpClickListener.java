package com.prinefen;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.api.OtpSender;

/**
 * Verify button of DeleteRecipientOtpDialog. The entered OTP is stored on the fragment before the
 * request is made.
 */
class VerifyDeleteOtpClickListener implements View.OnClickListener {
    final DeleteRecipientOtpDialog fragment;

    VerifyDeleteOtpClickListener(DeleteRecipientOtpDialog fragment) {
        this.fragment = fragment;
    }

    /*
    When use clicks to confirm, first, OTP field is validated. Then a request is made
    to the server to verify the OTP
     */
    @Override
    public void onClick(View v) {
        fragment.otpText = fragment.otpField.getText().toString();

        // Empty input stops here. Text made only of whitespace is not rejected.
        if (fragment.otpText.isEmpty() || fragment.otpText.equalsIgnoreCase("")) {
            BasePage.showMessage(fragment.getActivity(), "Please Enter OTP", R.drawable.error);
            return;
        }

        try {
            if (BasePage.isInternetConnected(fragment.getActivity())) {
                // The result goes to DeleteRecipientOtpCallback, which dismisses this dialog on
                // status 0.
                new OtpSender(fragment.getActivity(),
                        new DeleteRecipientOtpCallback(this), fragment.otpText)
                        .start("EKO_SubmitDROTP");   //otpSender object will send out request to EKO_SubmitDROTP
            } else {
                BasePage.showMessage(fragment.getActivity(), fragment.getResources().
                        getString(StringResIds.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }
}
