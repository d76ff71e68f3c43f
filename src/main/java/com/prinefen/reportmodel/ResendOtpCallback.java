/*
 * Handles the resend-OTP reply. When AppPrefs reports status "0", it shows a short success toast
 * and writes the result string into the card's OTP field. Otherwise it shows AppPrefs' status
 * message as an error.
 */
package com.prinefen.reportmodel;

import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;
import com.prinefen.R;

class ResendOtpCallback implements ResultCallback {

    final ResendClickListener owner;

    ResendOtpCallback(ResendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        if (AppPrefs.getStatusCode().equals("0")) {
            Toast.makeText(owner.host.context, "OTP Sent Successfully", Toast.LENGTH_SHORT).show();
            owner.otpField.setText(result);
        } else {
            BasePage.showMessage(owner.host.context, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
