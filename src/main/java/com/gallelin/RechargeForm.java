package com.gallelin;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.gallelin.callback.RechargeCallback;
import com.norvalia.BasePage;
import com.norvalia.data.ServiceItem;
import com.norvalia.model.AppPrefs;
import com.norvalia.request.RechargeRequest;

/**
 * The checks and the send that the prepaid, postpaid and DTH forms share: number, amount, operator
 * and (when required) PIN, then a confirmation, then the request; the answer comes back to the
 * screen through {@link RechargeResultListener}.
 */
final class RechargeForm {
    private RechargeForm() {
    }

    /**
     * Shows the first failing check's message and returns false; numberLength 0 takes any
     * non-empty number (a DTH subscriber id).
     */
    static boolean isValid(BaseActivity screen, EditText numberField, int numberLength, int emptyNumberMessage,
                           EditText amountField, Spinner operatorSpinner, EditText pinField) {
        String number = numberField.getText().toString().trim();
        String amount = amountField.getText().toString().trim();
        if (number.length() == 0) {
            return fail(screen, screen.getString(emptyNumberMessage), numberField);
        }
        if (numberLength > 0 && number.length() != numberLength) {
            return fail(screen, screen.getString(R.string.plsenterdigitmobno), numberField);
        }
        if (amount.length() == 0) {
            return fail(screen, screen.getString(R.string.plsenteramnt), amountField);
        }
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            return fail(screen, screen.getString(R.string.plsentercrectamnt), amountField);
        }
        if (operatorSpinner.getSelectedItemPosition() < 0) {
            BasePage.showMessage(screen, screen.getString(R.string.plsselectoperatoroption), R.drawable.error);
            return false;
        }
        if (AppPrefs.isPinRequired() && !screen.checkPin(screen, pinField.getText().toString())) {
            return fail(screen, BasePage.invalidPinMessage, pinField);
        }
        return true;
    }

    private static boolean fail(Activity screen, String message, EditText field) {
        BasePage.showMessage(screen, message, R.drawable.error);
        field.requestFocus();
        return false;
    }

    /** Asks to confirm, then sends the request of the given web method. */
    static void confirmAndSend(final Activity screen, final RechargeCallback form, AlertDialog.Builder confirmBuilder,
                               final ServiceItem operator, final String number, final String amount, final String pin,
                               final String rechargeType, final String method) {
        confirmBuilder.setTitle(R.string.app_name)
                .setMessage("Operator : " + operator.getServiceName() + "\nNumber : " + number + "\nAmount : " + amount)
                .setNegativeButton("No", new DismissDialogListener())
                .setPositiveButton("Yes", (dialog, which) ->
                        new RechargeRequest(screen, new RechargeResultListener(screen, form), operator.getServiceId(),
                                number, amount, pin, rechargeType).execute(method))
                .show();
    }
}
