/*
 * Submits the postpaid bill form through the shared RechargeForm checks and confirmation, which
 * require a 10-digit mobile number.
 */
package com.gallelin;

import android.view.View;

/**
 * Checks the postpaid form (mobile, amount, operator, PIN), asks to confirm and sends the bill
 * payment (BillPayment).
 */
class RechargeClickListener implements View.OnClickListener {
    final Postpaid postpaid;

    RechargeClickListener(Postpaid postpaid) {
        this.postpaid = postpaid;
    }

    @Override
    public void onClick(View v) {
        if (!RechargeForm.isValid(postpaid, postpaid.mobileField, 10, R.string.plsentermobileno, postpaid.amountField,
                postpaid.operatorSpinner, postpaid.pinField)) {
            return;
        }
        String amount = postpaid.amountField.getText().toString().trim();
        // isValid has already parsed the amount as positive, so this parse cannot throw. The
        // amount and the operator's name are kept on Postpaid.
        postpaid.pendingAmount = Double.parseDouble(amount);
        postpaid.selectedOperator = postpaid.operatorAdapter.getItem(postpaid.operatorSpinner.getSelectedItemPosition()).getServiceName();
        // The recharge type is always "0" here, and the web method is BillPayment rather than
        // Recharge.
        RechargeForm.confirmAndSend(postpaid, postpaid, postpaid.confirmBuilder,
                postpaid.operatorAdapter.getItem(postpaid.operatorSpinner.getSelectedItemPosition()),
                postpaid.mobileField.getText().toString().trim(), amount, postpaid.pinField.getText().toString(), "0", "BillPayment");
    }
}
