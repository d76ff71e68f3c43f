/*
 * Handles a submit of the prepaid form. RechargeForm checks the fields, and only if every check
 * passes are the values copied onto Prepaid and handed to RechargeForm for confirmation and
 * sending.
 */
package com.gallelin;

import android.view.View;

/**
 * Checks the prepaid form (mobile, amount, operator, PIN), asks to confirm and sends the recharge
 * (Recharge) with the chosen recharge type ("0" topup, "1" special).
 */
class PrepaidSubmitClickListener implements View.OnClickListener {
    final Prepaid prepaid;

    PrepaidSubmitClickListener(Prepaid prepaid) {
        this.prepaid = prepaid;
    }

    @Override
    public void onClick(View v) {
        if (!RechargeForm.isValid(prepaid, prepaid.mobileField, 10, R.string.plsentermobileno, prepaid.amountField,
                prepaid.operatorSpinner, prepaid.pinField)) {
            return;
        }
        prepaid.customerId = prepaid.mobileField.getText().toString().trim();
        prepaid.lastAmount = prepaid.amountField.getText().toString().trim();
        // isValid has already parsed this amount as a positive number, so the parse cannot throw.
        // lastAmount is what the amount icon puts back later.
        prepaid.rechargeAmount = Double.parseDouble(prepaid.lastAmount);
        // Only a checked radioOption1 sends special, "1"; anything else, including a hidden type
        // choice, sends topup, "0".
        String rechargeType = prepaid.radioOption1.isChecked() ? "1" : "0";
        RechargeForm.confirmAndSend(prepaid, prepaid, prepaid.confirmBuilder,
                prepaid.operatorAdapter.getItem(prepaid.operatorSpinner.getSelectedItemPosition()),
                prepaid.customerId, prepaid.lastAmount, prepaid.pinField.getText().toString(), rechargeType, "Recharge");
    }
}
