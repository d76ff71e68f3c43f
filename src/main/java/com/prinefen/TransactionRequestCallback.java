/*
 * Acts on the transaction request made by TransactionRequestClickListener, branching on the status
 * code stored in AppPrefs. Status 0 ends with a non-cancellable success dialog. Status 5 switches
 * the screen to OTP entry and keeps the transaction ID for the later OTP, resend and cancel
 * requests. Any other code shows the stored message as an error.
 */
package com.prinefen;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.AppConfig;
import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;

class TransactionRequestCallback implements ResultCallback {
    final TransactionRequestClickListener owner;

    TransactionRequestCallback(TransactionRequestClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response) {
        if (AppPrefs.getStatusCode().equalsIgnoreCase("0")) {
            BasePage.closeProgressDialog();
            owner.activity.transactionInProgress = false;

            android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(owner.activity);
            alertDialog.setTitle(AppConfig.getDialogTitle());
            alertDialog.setCancelable(false);
            alertDialog.setIcon(R.drawable.success);
            alertDialog.setMessage(AppPrefs.getStatusMessage());
            alertDialog.setPositiveButton(android.R.string.yes, new DirectTransactionOkListener(this));
            alertDialog.create().show();
        } else if (AppPrefs.getStatusCode().equalsIgnoreCase("5")) {
            owner.activity.otpInput.setVisibility(View.VISIBLE);
            owner.activity.otpInputLayout.setVisibility(View.VISIBLE);
            owner.activity.otpContainer.setVisibility(View.VISIBLE);
            owner.activity.detailsContainer.setVisibility(View.GONE);
            owner.activity.transactionInProgress = true;

            // The status message is split on $: part [2] becomes statusText and part [0] is shown.
            // For "OTP sent$x$12345", statusText is "12345" and "OTP sent" is displayed. The
            // message needs at least three parts.
            owner.activity.statusText = AppPrefs.getStatusMessage().split("\\$")[2];
            BasePage.closeProgressDialog();
            BasePage.showMessage(owner.activity, AppPrefs.getStatusMessage().split("\\$")[0], R.drawable.success);
        } else {
            owner.activity.transactionInProgress = false;
            BasePage.closeProgressDialog();
            BasePage.showMessage(owner.activity, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
