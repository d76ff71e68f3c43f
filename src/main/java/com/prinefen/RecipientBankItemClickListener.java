/*
 * Copies a picked bank's verifiable flag, transfer mode, id and IFSC code into the recipient
 * screen for later checks and saving.
 */
package com.prinefen;

import android.view.View;

import com.norvalia.model.BankInfo;

class RecipientBankItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MoneyTransferAddRecepient recepient;

    RecipientBankItemClickListener(MoneyTransferAddRecepient recepient) {
        this.recepient = recepient;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // An empty adapter skips the update and leaves the earlier selection values unchanged.
        if (recepient.bankAdapter.getCount() > 0) {
            BankInfo bank = recepient.bankAdapter.getItem(position);
            recepient.bankListLoaded = bank.isAccountVerifiable();
            recepient.transferMode = bank.getTransferMode();
            recepient.selectedBankId = bank.getBankId();
            recepient.tifsc.setText(bank.getIfscCode());
            // Mode 4 is the one mode for which the save listener requires an IFSC code, and the
            // hint says so.
            if (recepient.transferMode == 4) {
                recepient.inputlayifsc.setHint("IFSC Code Required");
            } else {
                recepient.inputlayifsc.setHint("IFSC Code Optional");
            }
        }
    }
}
