/*
 * Validates the SMS prepaid recharge form on SMSPrepaid. When every field passes, it fills the
 * screen's confirmation dialog with the operator, recharge type, mobile number and amount, and
 * attaches SmsPrepaidConfirmListener and SmsPrepaidCancelListener to its buttons. Along the way it
 * stores the parsed amount, the selected operator, an operator code derived from the operator's
 * display name and a recharge type code on SMSPrepaid.
 */
package com.gallelin;

import android.view.View;

import com.gallelin.model.OperatorItem;

class SmsPrepaidClickListener implements View.OnClickListener {
    final SMSPrepaid smsPrepaid;

    SmsPrepaidClickListener(SMSPrepaid prepaid) {
        this.smsPrepaid = prepaid;
    }

    @Override
    public void onClick(View v) {
        // The PIN is read once here, before validation, and only its length is checked below.
        char[] smsPin = smsPrepaid.smsPinText.getText().toString().toCharArray();

        // The amount is parsed before validation so the checks below can test it. Text that is not
        // a whole number, such as 12a, becomes 0 and is later rejected as an incorrect amount.
        // Empty text leaves the previous amount, but the empty check further down rejects that
        // case first.
        if (smsPrepaid.amountText.getText().toString().length() != 0) {
            try {
                smsPrepaid.amount = Integer.parseInt(smsPrepaid.amountText.getText().toString());
            } catch (NumberFormatException e) {
                smsPrepaid.amount = 0;
            }
        }

        // Checks run in this order and stop at the first failure. Position 0 of the operator
        // spinner counts as no operator chosen.
        if (smsPrepaid.operatorSpinner.getSelectedItemPosition() == 0) {
            SMSPrepaid.showAlert(smsPrepaid, smsPrepaid.getResources().getString(R.string.plsselectoperatoroption));
        }
        else if (smsPrepaid.mobileText.getText().toString().length() == 0) {
            SMSPrepaid.showAlert(smsPrepaid, smsPrepaid.getResources().getString(R.string.plsentermobileno));
            smsPrepaid.mobileText.requestFocus(0);
        }
        else if (smsPrepaid.mobileText.getText().toString().length() != 10) {
            SMSPrepaid.showAlert(smsPrepaid, smsPrepaid.getResources().getString(R.string.plsenterdigitmobno));
        }
        else if (smsPrepaid.amountText.getText().toString().length() == 0) {
            SMSPrepaid.showAlert(smsPrepaid, smsPrepaid.getResources().getString(R.string.plsenteramnt));
        }
        else if (smsPrepaid.amount <= 0) {
            SMSPrepaid.showAlert(smsPrepaid, smsPrepaid.getResources().getString(R.string.plsentercrectamnt));
        }
        else if (smsPin.length == 0) {
            SMSPrepaid.showAlert(smsPrepaid, smsPrepaid.getResources().getString(R.string.plsentersmspin));
            smsPrepaid.smsPinText.requestFocus();
        }
        else if (smsPin.length != 4) {
            SMSPrepaid.showAlert(smsPrepaid, smsPrepaid.getResources().getString(R.string.plsdigitsmspin));
        }
        else {
            smsPrepaid.selectedOperator = (OperatorItem) smsPrepaid.operatorSpinner.getSelectedItem();
            String typeLabel = null;
            String operatorName = smsPrepaid.selectedOperator.name;
            // Map the operator name to the code used in the SMS.
            int operatorIndex;
            // The operator code is found in two steps: the display name maps to an index, then the
            // index maps to a short code. For example, a name giving index 4 ends with
            // operatorCode RG. A name not listed gives -1, which no case in the second switch
            // matches, so operatorCode keeps whatever it held before.
            switch (operatorName) {
                case "Virgin GSM":
                    operatorIndex = 11;
                    break;

                case "Vodafone":
                    operatorIndex = 3;
                    break;

                case "Aircel":
                    operatorIndex = 8;
                    break;

                case "BSNL":
                    operatorIndex = 1;
                    break;

                case "Idea":
                    operatorIndex = 2;
                    break;

                case "Uninor":
                    operatorIndex = 10;
                    break;

                case "Reliance GSM":
                    operatorIndex = 4;
                    break;

                case "Videocon":
                    operatorIndex = 9;
                    break;

                case "Reliance CDMA":
                    operatorIndex = 5;
                    break;

                case "Airtel":
                    operatorIndex = 0;
                    break;

                case "Tata Docomo":
                    operatorIndex = 7;
                    break;

                case "Tata Indicom":
                    operatorIndex = 6;
                    break;

                case "MTS":
                    operatorIndex = 12;
                    break;

                default:
                    operatorIndex = -1;
                    break;
            }
            switch (operatorIndex) {
                case 0:
                    smsPrepaid.operatorCode = "A";
                    break;

                case 1:
                    smsPrepaid.operatorCode = "B";
                    break;

                case 2:
                    smsPrepaid.operatorCode = "I";
                    break;

                case 3:
                    smsPrepaid.operatorCode = "V";
                    break;

                case 4:
                    smsPrepaid.operatorCode = "RG";
                    break;

                case 5:
                    smsPrepaid.operatorCode = "RC";
                    break;

                case 6:
                    smsPrepaid.operatorCode = "TI";
                    break;

                case 7:
                    smsPrepaid.operatorCode = "TD";
                    break;

                case 8:
                    smsPrepaid.operatorCode = "AI";
                    break;

                case 9:
                    smsPrepaid.operatorCode = "VI";
                    break;

                case 10:
                    smsPrepaid.operatorCode = "U";
                    break;

                case 11:
                    smsPrepaid.operatorCode = "VG";
                    break;

                case 12:
                    smsPrepaid.operatorCode = "MT";
                    break;
            }
            // Topup sets rechargeType to 0 and Scheme sets it to 1. Scheme is tested last, so it
            // wins if both radios report checked. With neither checked, rechargeType keeps its
            // earlier value.
            if (smsPrepaid.topupRadio.isChecked()) {
                typeLabel = "Topup";
                smsPrepaid.rechargeType = "0";
            }
            if (smsPrepaid.schemeRadio.isChecked()) {
                typeLabel = "Scheme";
                smsPrepaid.rechargeType = "1";
            }
            // The confirmation text lists the operator name, the type label, the mobile number and
            // the amount as typed, one per line.
            String strConfMsg = "Operator : " + smsPrepaid.selectedOperator.name + "\n" + typeLabel + "\n"
                    + "Mobile No : " + smsPrepaid.mobileText.getText().toString()
                    + "\n" + "Amount : " + smsPrepaid.amountText.getText().toString();

            // confirmDialog is a field on SMSPrepaid, so each click sets its title, icon, message
            // and both buttons again before showing it.
            smsPrepaid.confirmDialog.setTitle(R.string.app_name);
            smsPrepaid.confirmDialog.setIcon(R.drawable.confirmation);
            smsPrepaid.confirmDialog.setMessage(strConfMsg);

            smsPrepaid.confirmDialog.setPositiveButton("CONFIRM",new SmsPrepaidConfirmListener(this));

            smsPrepaid.confirmDialog.setNegativeButton("CANCEL",
                    new SmsPrepaidCancelListener(this));
            smsPrepaid.confirmDialog.show();
        }
    }
}
