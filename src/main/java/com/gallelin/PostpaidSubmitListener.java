/*
 * Validates the postpaid bill form, maps the chosen operator to a two-letter recharge prefix and
 * opens a confirmation dialog summarising the request. Checks run top to bottom and return on the
 * first failure with an error message, so the dialog only appears once the operator, mobile
 * number, amount and four-digit PIN all pass. The dialog's confirm and cancel handlers receive
 * this listener.
 */
package com.gallelin;

import android.view.View;

class PostpaidSubmitListener implements View.OnClickListener {
    final SMSPostpaid owner;

    PostpaidSubmitListener(SMSPostpaid postpaid) {
        this.owner = postpaid;
    }

    @Override
    public void onClick(View v) {

          String pinText, msg;
        pinText = owner.pinField.getText().toString();
        // The amount is parsed before the checks so the "<= 0" test below can use it. Empty text
        // leaves amountValue at its previous value.
        if (owner.amountField.getText().toString().length() != 0) {
            try {
                owner.amountValue = Integer.parseInt(owner.amountField.getText().toString());
            } catch (NumberFormatException e) {
                // A non-numeric amount such as "12a" becomes 0 here, so the amount check rejects
                // it later rather than the click failing.
                owner.amountValue = 0;
            }
        }
        // Position 0 counts as no operator chosen, so the first spinner entry acts as a
        // placeholder.
        if (owner.operatorSpinner.getSelectedItemPosition() == 0) {
            SMSPostpaid.showError(owner,
                    owner.getResources().getString(R.string.plsselectoperatoroption));

            return;

        } else if (owner.mobileField.getText().toString().length() == 0) {
            SMSPostpaid.showError(owner,
                    owner.getResources().getString(R.string.plsentermobileno));
            owner.mobileField.requestFocus(0);

            return;

        } else if (owner.mobileField.getText().toString().length() != 10) {

            SMSPostpaid.showError(owner,
                    owner.getResources().getString(R.string.plsenterdigitmobno));

            return;

        } else if (owner.amountField.getText().toString().length() == 0) {


            SMSPostpaid.showError(owner,
                    owner.getResources().getString(R.string.plsenteramnt));

            return;
        } else if (owner.amountValue <= 0) {

            SMSPostpaid.showError(owner,
                    owner.getResources().getString(R.string.plsentercrectamnt));
            return;
        } else if (pinText.length() == 0) {
            SMSPostpaid.showError(owner,
                    owner.getResources().getString(R.string.plsentersmspin));
            owner.pinField.requestFocus();
            return;
        } else if (pinText.length() != 4) {
            SMSPostpaid.showError(owner,
                    owner.getResources().getString(R.string.plsdigitsmspin));
            return;
        } else {
            // The selected item is cast to OperatorItem and its name picks the prefix; a name not
            // listed below leaves rechargePrefix at whatever it held before.
            owner.selectedOperator = (com.gallelin.model.OperatorItem) owner.operatorSpinner
                    .getSelectedItem();
            switch (owner.selectedOperator.name) {
                case "BSNL":
                        SMSPostpaid.rechargePrefix = "BB";
                           break;

                case "IDEA":
                    SMSPostpaid.rechargePrefix = "IB";
                    break;

                case "Vodafone":
                    SMSPostpaid.rechargePrefix = "VB";
                    break;

                case "Reliance":
                    SMSPostpaid.rechargePrefix = "RB";
                    break;
                case "Airtel":
                    SMSPostpaid.rechargePrefix = "AB";
                    break;
                case "Tata":
                    SMSPostpaid.rechargePrefix = "TB";
                    break;

                default:
                    break;
            }
        }

        // The summary shows the amount text exactly as typed, not the parsed amountValue.
        msg = "Operator : " + owner.selectedOperator.name + "\n"
                + "Mobile No : " + owner.mobileField.getText().toString() + "\n"
                + "Amount : "+owner.amountField.getText().toString();



        owner.confirmDialogBuilder.setTitle(R.string.app_name);
        owner.confirmDialogBuilder.setIcon(R.drawable.confirmation);
        owner.confirmDialogBuilder.setMessage(msg);
        owner.confirmDialogBuilder.setPositiveButton("CONFIRM",
                new PostpaidConfirmListener(this));
        owner.confirmDialogBuilder.setNegativeButton("CANCEL",
                new PostpaidCancelListener(this));

        owner.confirmDialogBuilder.show();
    }
}
