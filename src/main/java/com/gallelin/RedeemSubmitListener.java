/*
 * Checks the typed discount amount before redeeming. An empty field, or text that is not a number,
 * shows the enter-amount message. Any value that parses, including zero or a negative number, goes
 * to RedeemDialog.redeemDiscount.
 */
package com.gallelin;

import android.view.View;

import com.norvalia.BasePage;

/** Submit: redeems the typed amount of discount. */
class RedeemSubmitListener implements View.OnClickListener {
    final RedeemDialog dialog;

    RedeemSubmitListener(RedeemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String amount = dialog.amountInput.getText().toString();
        if (amount.isEmpty()) {
            BasePage.showMessage(dialog.getActivity(), dialog.getResources().getString(R.string.plsenteramnt), R.drawable.error);
        } else {
            try {
                // Input such as "12a" makes parseDouble throw, and the catch below shows the same
                // message.
                dialog.redeemDiscount(Double.parseDouble(amount));
            } catch (NumberFormatException e) {
                BasePage.showMessage(dialog.getActivity(), dialog.getResources().getString(R.string.plsenteramnt), R.drawable.error);
            }
        }
    }
}
