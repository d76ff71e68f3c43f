/*
 * Validates the add-recipient form on save. When every check passes and a connection exists, it
 * sends the bank id, account number, IFSC, name, mobile and pending step to the recipient manager,
 * with a callback for the result. Each failed check shows an error, focuses the field at fault and
 * stops.
 */
package com.prinefen;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;

class RecipientSaveClickListener implements android.view.View.OnClickListener {

    final MoneyTransferAddRecepient recepient;

    RecipientSaveClickListener(MoneyTransferAddRecepient recepient) {
        this.recepient = recepient;
    }

    @Override
    public void onClick(android.view.View v) {
        String accountNo = recepient.tacno.getText().toString();
        String ifsc = recepient.tifsc.getText().toString();
        String name = recepient.recipientNameInput.getText().toString();
        String mobile = recepient.recipientMobileInput.getText().toString();
        if (recepient.autoCompleteTextView_bank.getText().toString().isEmpty()) {
            BasePage.showMessage(recepient, recepient.getResources().getString(StringResIds.plsselectbank), R.drawable.error);
            recepient.autoCompleteTextView_bank.requestFocus();
            return;
        }
        // The bank field's text alone is not enough; a bank id from a picked list item is also
        // required.
        if (recepient.selectedBankId.isEmpty()) {
            BasePage.showMessage(recepient, recepient.getResources().getString(StringResIds.plsselectbank), R.drawable.error);
            recepient.autoCompleteTextView_bank.requestFocus();
            return;
        }
        if (accountNo.length() <= 0) {
            BasePage.showMessage(recepient, "Please Enter Account No", R.drawable.error);
            recepient.tacno.requestFocus();
            return;
        }
        int len = mobile.length();
        // The mobile number is optional: empty or single-character input skips this check, while
        // longer input must be exactly 10 characters, so "12345" is rejected.
        if (len > 1 && mobile.length() != 10) {
            BasePage.showMessage(recepient, "Please Enter Recepient Mobile No", R.drawable.error);
            recepient.recipientMobileInput.requestFocus();
            return;
        }
        // IFSC is required only for transfer mode 4, which comes from the chosen bank.
        if (recepient.transferMode == 4) {
            if (ifsc.length() <= 0) {
                BasePage.showMessage(recepient, "Please Enter IFSC Code", R.drawable.error);
                recepient.tifsc.requestFocus();
                return;
            }
        }
        // Records the step for the OK dialog listener, 1 when HVT is ticked and 0 otherwise; the
        // same value is sent with the request.
        recepient.pendingStep = recepient.chkBxHVT.isChecked() ? 1 : 0;
        try {
            if (BasePage.isInternetConnected(recepient)) {
                new com.prinefen.api.RecipientManager(recepient, new RecipientAddCallback(this),
                        recepient.selectedBankId, accountNo, ifsc, name, mobile, recepient.pendingStep)
                        .start("EKO_AddRecipient");
            } else {
                BasePage.showMessage(recepient, recepient.getResources().getString(StringResIds.checkinternet), R.drawable.error);
            }
        } catch (Exception ex) {
            CrashReporter.logException(ex);
            ex.printStackTrace();
        }
    }
}
