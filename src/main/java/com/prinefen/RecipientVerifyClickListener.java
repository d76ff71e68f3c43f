/*
 * Reloads the bank list on the recipient screen whenever its view is clicked.
 */
package com.prinefen;

class RecipientVerifyClickListener implements android.view.View.OnClickListener {

    final MoneyTransferAddRecepient recepient;

    RecipientVerifyClickListener(MoneyTransferAddRecepient recepient) {
        this.recepient = recepient;
    }

    @Override
    public void onClick(android.view.View v) {
        recepient.loadBankList();
    }
}
