/*
 * Handles the resend-OTP reply: code "0" shows a short toast and swaps in the new reference, and
 * any other code shows the response message as an error.
 */
package com.prinefen;

import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;
import com.prinefen.api.OtpSender;

/**
 * On success, replaces the dialog's reference with OtpSender.reference, which the next OTP
 * submit sends.
 */
class ResendOtpCallback implements ResultCallback {
    final ResendOtpClickListener owner;

    ResendOtpCallback(ResendOtpClickListener listener) {
        owner = listener;
    }

    @Override
    public void onResult(String response) {
        if (AppPrefs.getResponseCode().equals("0")) {
            Toast.makeText(owner.fragment.getActivity(), "OTP Sent Successfully", Toast.LENGTH_SHORT).show();
            owner.fragment.reference = OtpSender.reference;
        } else {
            // On failure the dialog keeps its earlier reference, so a later submit still sends
            // that one.
            BasePage.showMessage(owner.fragment.getActivity(), AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
