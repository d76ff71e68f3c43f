/*
 * Validates the top-up transfer form when clicked and, if it passes, asks for confirmation. Checks
 * run in order: firm name, amount present, amount above zero, member code, then PIN when one is
 * required. The first check that fails shows an error and focuses the related field. After that it
 * stores the option flag and, if a wallet is selected, shows a dialog listing member code, firm,
 * amount and wallet, with TransferConfirmListener and CancelClickListener handling the answer.
 */
package com.gallelin;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;

class TransferClickListener implements View.OnClickListener {
    final TopupTransfer activity;

    TransferClickListener(TopupTransfer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The amount is parsed only when the field has text: "12.5" gives 12.5, and text like
        // "abc" gives 0, which then fails the above-zero check. An empty field keeps the previous
        // amount, but the empty-field check below stops it first.
        if (!this.activity.amountField.getText().toString().isEmpty()) {
            try {
                this.activity.amount = Double.parseDouble(this.activity.amountField.getText().toString());
            } catch (NumberFormatException e) {
                this.activity.amount = 0;
            }
        }

        if (this.activity.firmField.getText().toString().isEmpty()) {
            BasePage.showMessage(this.activity, this.activity.getResources().getString(R.string.plsenterfirm), R.drawable.error);
            this.activity.firmField.requestFocus();
        } else if (this.activity.amountField.getText().toString().isEmpty()) {
            BasePage.showMessage(this.activity, this.activity.getResources().getString(R.string.plsenteramnt), R.drawable.error);
            this.activity.amountField.requestFocus();
        } else if (this.activity.amount <= 0.0d) {
            BasePage.showMessage(this.activity, this.activity.getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
            this.activity.amountField.requestFocus();
        } else if (this.activity.memberCode == null || this.activity.memberCode.isEmpty()) {
            BasePage.showMessage(this.activity, "Firm Name Not Valid", R.drawable.error);
            this.activity.firmField.requestFocus();
        } else {
            if (AppPrefs.isPinRequired()) {
                if (!this.activity.isValidPin(this.activity, this.activity.pinField.getText()
                        .toString())) {
                    BasePage.showMessage(this.activity, BasePage.validationError, R.drawable.error);
                    this.activity.pinField.requestFocus();
                    // Returning here skips the option flag and the confirmation dialog.
                    return;
                }
            }

            // The checkbox state is stored as the string "1" or "0".
            if (this.activity.optionCheck.isChecked()) {
                this.activity.optionFlag = "1";
            } else {
                this.activity.optionFlag = "0";
            }

            if (this.activity.walletSelected) {
                final String message = "Are you sure you want to transfer money? \n"
                        + "MCode : " + activity.memberCode + "\n"
                        + "Firm : " + activity.firmName + "\n"
                        + "Amount : " + activity.amount + "\n"
                        + activity.walletLabel + " : "
                        + activity.walletView.getText();

                activity.dialogBuilder.setTitle(R.string.app_name);
                activity.dialogBuilder.setIcon(R.drawable.confirmation);
                activity.dialogBuilder.setMessage(message);
                activity.dialogBuilder.setPositiveButton("CONFIRM",
                        new TransferConfirmListener(this));
                activity.dialogBuilder.setNegativeButton("CANCEL",
                        new CancelClickListener(this));
                // Not cancelable, so back or a touch outside cannot close the dialog; one of the
                // two buttons must be used.
                activity.dialogBuilder.setCancelable(false);
                activity.dialogBuilder.show();
            }
            else {
                BasePage.showMessage(
                        activity,
                        activity.getResources().getString(
                                R.string.selectWallet),
                        R.drawable.error);
            }
        }
    }
}
