/*
 * Checks the add-recipient form before account verification: bank text and a picked bank id, an
 * account number, and an IFSC code when transferMode is 4. The first failed check shows a message,
 * focuses the field and stops. When everything passes, the account check starts, given a
 * connection.
 */
package com.prinefen;

import android.view.View;

import com.norvalia.BasePage;
import com.prinefen.api.VerifySender;

class VerifyAccountClickListener implements View.OnClickListener {
    final MoneyTransferAddRecepient activity;
    VerifyAccountClickListener(MoneyTransferAddRecepient activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        String acno = activity.tacno.getText().toString();
        String ifsc = activity.tifsc.getText().toString();
        if (activity.autoCompleteTextView_bank.getText().toString().isEmpty()) { BasePage.showMessage(activity, activity.getResources().getString(StringResIds.plsselectbank), R.drawable.error); activity.autoCompleteTextView_bank.requestFocus(); return; }
        if (activity.selectedBankId.isEmpty()) { BasePage.showMessage(activity, activity.getResources().getString(StringResIds.plsselectbank), R.drawable.error); activity.autoCompleteTextView_bank.requestFocus(); return; }
        if (acno.length() <= 0) { BasePage.showMessage(activity, "Please Enter Account No", R.drawable.error); activity.tacno.requestFocus(); return; }
        // In any mode other than 4, an empty IFSC is sent as it is.
        if (activity.transferMode == 4 && ifsc.length() <= 0) { BasePage.showMessage(activity, "Please Enter IFSC Code", R.drawable.error); activity.tifsc.requestFocus(); return; }
        // Errors while starting the request are not swallowed. They are rethrown as a
        // RuntimeException carrying the generic error text.
        try {
            if (BasePage.isInternetConnected(activity)) {
                // The reply goes to RecipientAccountLookupCallback, which is handed this listener.
                new VerifySender(activity, new RecipientAccountLookupCallback(this), activity.selectedBankId, acno, ifsc).start("EKO_VerifyRecipient");
            } else { BasePage.showMessage(activity, activity.getResources().getString(StringResIds.checkinternet), R.drawable.error); }
        } catch (Exception ex) { ex.printStackTrace(); throw new RuntimeException(activity.getResources().getString(StringResIds.error_occured)); }
    }
}
