/*
 * Handles a tap on a card's resend-OTP link by asking OtpSender to resend the refund OTP for that
 * card's transaction id, with ResendOtpCallback taking the reply. With no connection it only shows
 * the internet-check message. Exceptions are logged to CrashReporter.
 */
package com.prinefen.reportmodel;

import android.view.View;
import android.widget.EditText;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.R;
import com.prinefen.StringResIds;
import com.prinefen.api.OtpSender;

class ResendClickListener implements View.OnClickListener {

    /**
     * Package-private so ResendOtpCallback can reach host.context and otpField.
     */
    final TransferCardAdapter host;
    final EditText otpField;
    final TransactionItem transaction;

    ResendClickListener(TransferCardAdapter host, EditText otpField, TransactionItem transaction) {
        this.host = host;
        this.otpField = otpField;
        this.transaction = transaction;
    }

    @Override
    public void onClick(View view) {
        try {
            if (BasePage.isInternetConnected(host.context)) {
                new OtpSender(host.context, new ResendOtpCallback(this), transaction.getTransactionId())
                        .start("EKO_ResendRefundOTP");
            } else {
                BasePage.showMessage(
                        host.context,
                        host.context.getResources().getString(StringResIds.checkinternet),
                        R.drawable.error
                );
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }
}
