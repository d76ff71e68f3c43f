/*
 * Handles the OTP verification reply. Code "0" dismisses the OTP dialog, starts MoneyTransferSend
 * and finishes the hosting activity, so back navigation does not return to it; any other code
 * leaves the dialog open with the response message shown as an error, so the user can retry or
 * resend.
 */
package com.prinefen;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

class OtpVerifiedCallback implements ResultCallback {
    final OtpSubmitClickListener owner;

    OtpVerifiedCallback(OtpSubmitClickListener listener) {
        owner = listener;
    }

    @Override
    public void onResult(String response) {
        if (AppPrefs.getResponseCode().equals("0")) {
            owner.fragment.getDialog().dismiss();
            Intent intent = new Intent(owner.fragment.getActivity(), MoneyTransferSend.class);
            owner.fragment.getActivity().startActivity(intent);
            owner.fragment.getActivity().finish();
        } else {
            BasePage.showMessage(owner.fragment.getActivity(), AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
