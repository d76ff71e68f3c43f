/*
 * Receives the enrolment result for RegistrationSubmitListener. Response code "0" closes the
 * progress dialog and shows a success alert whose OK opens the OTP dialog with the returned
 * reference; any other code closes progress and shows the response message as an error.
 */
package com.prinefen;

import android.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;
import com.norvalia.AppConfig;

class EnrollResponseHandler implements ResultCallback {
    final RegistrationSubmitListener owner;

    EnrollResponseHandler(RegistrationSubmitListener listener) {
        owner = listener;
    }

    @Override
    public void onResult(String reference) {
        if (AppPrefs.getResponseCode().equalsIgnoreCase("0")) {

            BasePage.closeProgressDialog();

            AlertDialog.Builder adb = new AlertDialog.Builder(owner.registration);
            adb.setTitle(AppConfig.getDialogTitle());
            adb.setIcon(R.drawable.success);
            adb.setMessage(AppPrefs.getResponseMessage());
            adb.setPositiveButton("OK", new AfterSuccessDialogListener(EnrollResponseHandler.this, reference));
            adb.show();


        } else {
            BasePage.closeProgressDialog();
            BasePage.showMessage(owner.registration, AppPrefs.getResponseMessage(), R.drawable.error);
        }
        // Runs in both branches and right after the alert is shown, before any OK tap, so sender
        // fields are reset whether or not enrolment succeeded.
        MoneyTransferMenu.resetSenderFields();

    }
}
