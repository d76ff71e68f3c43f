/*
 * Handles a tap on a card's refund button. It reads that card's OTP and rejects an empty one with
 * an error message. Otherwise it starts the button's loading state and sends a refund request with
 * the OTP and the card's transaction id, with RefundCallback taking the reply. Without a
 * connection it shows the internet-check message and cancels the loading state.
 */
package com.prinefen.reportmodel;

import android.view.View;
import android.widget.EditText;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.prinefen.R;
import com.prinefen.StringResIds;
import com.prinefen.api.TransactionRequester;

class RefundClickListener implements View.OnClickListener {
    /**
     * Package-private so RefundCallback and ResendEnabler can reach host.context and button.
     */
    final TransferCardAdapter host;
    final EditText otpField;
    final LoadingButton button;
    final TransactionItem transaction;

    RefundClickListener(TransferCardAdapter host, EditText otpField, LoadingButton button, TransactionItem transaction) {
        this.host = host;
        this.otpField = otpField;
        this.button = button;
        this.transaction = transaction;
    }

    @Override
    public void onClick(View view) {
        final String otp = otpField.getText().toString();
        // Checked before startLoading, so an empty OTP never starts the spinner.
        if (otp.isEmpty()) {
            BasePage.showMessage(host.context, "Enter OTP", R.drawable.error);
            return;
        }
        button.startLoading();
        try {
            if (BasePage.isInternetConnected(host.context)) {
                new TransactionRequester(
                        host.context, new RefundCallback(this),
                        transaction.getTransactionId(), otp
                ).start("EKO_TransactionRefund");
            } else {
                BasePage.showMessage(host.context, host.context.getString(StringResIds.checkinternet), R.drawable.error);
                button.cancelLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }
}
