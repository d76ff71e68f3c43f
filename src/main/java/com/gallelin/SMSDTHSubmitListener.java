/*
 * Checks the SMS DTH recharge form and, when every check passes, fills and shows the screen's
 * shared confirmation dialog. The checks run in a fixed order and stop at the first failure, which
 * shows an error and mostly moves focus to that field. Before the dialog opens, the chosen
 * operator sets SMSDTH's static rechargePrefix and the radio buttons set the screen's chargeFlag.
 */
package com.gallelin;

import com.norvalia.model.AppPrefs;
import com.gallelin.model.OperatorItem;

class SMSDTHSubmitListener implements android.view.View.OnClickListener {

    final SMSDTH screen;

    SMSDTHSubmitListener(SMSDTH smsdth) {
        this.screen = smsdth;
    }

    @Override
    public void onClick(android.view.View v) {
        String pin = screen.pinField.getText().toString();
        if (screen.amountField.getText().toString().length() != 0) {
            // The typed amount is stored in amountValue before any check. When the field is
            // empty, the previous value stays but is never reached, because the empty-amount check
            // comes first.
            try {
                screen.amountValue = Integer.parseInt(screen.amountField.getText().toString());
            } catch (NumberFormatException e) {
                // Non-numeric or out-of-int-range text such as "abc" or "99999999999" becomes 0,
                // which the later amountValue check rejects.
                screen.amountValue = 0;
            }
        }
        // Spinner position 0 counts as no operator chosen and blocks submission.
        if (screen.operatorSpinner.getSelectedItemPosition() == 0) {
            screen.showError(screen, screen.getResources().getString(R.string.plsselectoperatoroption));
        } else if (screen.mobileField.getText().toString().length() == 0) {
            screen.showError(screen, screen.getResources().getString(R.string.plsentercustid));
            screen.mobileField.requestFocus();
        } else if (screen.amountField.getText().toString().length() == 0) {
            screen.showError(screen, screen.getResources().getString(R.string.plsenteramnt));
            screen.amountField.requestFocus();
        } else if (screen.amountValue <= 0) {
            screen.showError(screen, screen.getResources().getString(R.string.plsentercrectamnt));
            screen.amountField.requestFocus();
        } else if (pin.length() == 0) {
            screen.showError(screen, screen.getResources().getString(R.string.plsentersmspin));
            screen.pinField.requestFocus();
        } else if (pin.length() != 4) {
            screen.showError(screen, screen.getResources().getString(R.string.plsdigitsmspin));
            screen.pinField.requestFocus();
        } else if (!pin.equals(AppPrefs.getSmsPin())) {
            screen.showError(screen, screen.getResources().getString(R.string.pinentercorrect));
            screen.pinField.requestFocus();
        } else {
            // The cast requires the spinner's adapter to hold OperatorItem objects.
            screen.selectedItem = (OperatorItem) screen.operatorSpinner.getSelectedItem();
            // SMS operator code; an unknown operator keeps the previous code
            switch (screen.selectedItem.name) {
                case "Sun TV":
                    SMSDTH.rechargePrefix = "ST";
                    break;
                case "Airtel DTH":
                    SMSDTH.rechargePrefix = "AD";
                    break;
                case "Dish TV":
                    SMSDTH.rechargePrefix = "DT";
                    break;
                case "Videocon DTH":
                    SMSDTH.rechargePrefix = "VD";
                    break;
                case "Tata Sky":
                    SMSDTH.rechargePrefix = "TS";
                    break;
                case "Big TV":
                    SMSDTH.rechargePrefix = "BD";
                    break;
                default:
                    break;
            }
            String rtpString = null;
            if (screen.firstRadio.isChecked()) {
                screen.chargeFlag = "0";
                rtpString = "Topup";
            }
            // The radios are tested one after the other, so if both report checked the second wins
            // with flag "1" and "Scheme".
            if (screen.secondRadio.isChecked()) {
                screen.chargeFlag = "1";
                rtpString = "Scheme";
            }
            // The builder belongs to the screen, so each call overwrites the title, message and
            // buttons set by an earlier submission.
            screen.confirmDialogBuilder.setTitle(R.string.app_name);
            screen.confirmDialogBuilder.setIcon(R.drawable.confirmation);
            // The message uses the raw field text, so an amount typed as "0150" is shown as typed
            // even though 150 was parsed.
            screen.confirmDialogBuilder.setMessage("Operator : " + screen.selectedItem.name + "\n" + rtpString + "\nMobile No : " + screen.mobileField.getText().toString() + "\nAmount : " + screen.amountField.getText().toString());
            // CONFIRM and CANCEL each get a new listener wrapping this one.
            screen.confirmDialogBuilder.setPositiveButton("CONFIRM", new DthSmsClickListener(this));
            screen.confirmDialogBuilder.setNegativeButton("CANCEL", new ResetFormClickListener(this));
            screen.confirmDialogBuilder.show();
        }
    }
}
