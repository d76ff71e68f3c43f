/*
 * Handles the recipient list response for MoneyTransferSend. It closes the progress dialog first,
 * then on code "0" either opens the OTP dialog or stores the list and fills the customer header
 * and recipient list; code "2" shows an alert that leads to registration, and any other code shows
 * an alert that ends the screen with RESULT_OK.
 */
package com.prinefen;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.AppConfig;
import com.prinefen.callback.RecipientAddResultListener;
import com.prinefen.model.ServiceConfig;
import com.prinefen.model.TransferReport;

import java.util.ArrayList;

class SendListCallback implements RecipientAddResultListener {
    final MoneyTransferSend send;

    SendListCallback(MoneyTransferSend mts) {
        send = mts;
    }

    @Override
    public void onResult(ArrayList<TransferReport> list) {
        BasePage.closeProgressDialog();

        if (AppPrefs.getResponseCode().equals("0")) {

            // When the customer status is "1", the OTP dialog is shown instead, and the list is neither
            // stored nor displayed.
            if (ServiceConfig.getCustomerStatus().equalsIgnoreCase("1")) {
                // The no-argument SenderOtpDialog is shown non-cancelable, so back press and
                // outside taps leave it open.
                FragmentManager manager = send.getFragmentManager();
                SenderOtpDialog dialogFragment = new SenderOtpDialog();
                dialogFragment.setCancelable(false);
                dialogFragment.show(manager, "dialog");
            } else {
                // The list goes to TransferReport first and send.recipients is read back from it,
                // so both hold what TransferReport returns.
                TransferReport.setTransferList(list);
                send.recipients = TransferReport.getTransferList();
                // The name and mobile shown here are the values RegistrationSubmitListener stored
                // through setCustomerName and setCustomerMobile.
                send.custNameView.setText(ServiceConfig.getCustomerName());
                send.custMobileView.setText(ServiceConfig.getCustomerMobile());
                // Limits, currency and status text are read from ServiceConfig, not from the list.
                send.limitView.setText(ServiceConfig.getRemainingLimit());
                send.currencyView.setText(ServiceConfig.getCurrency());
                send.statusView.setText(ServiceConfig.getCustomerStatusText());
                send.bcLimitView.setText(ServiceConfig.getUsedLimit());
                // A null or empty list shows the no-recipients view and hides the list; otherwise
                // setupRecipientAdapter is called.
                if (send.recipients != null && send.recipients.size() > 0) {
                    send.setupRecipientAdapter();
                } else {
                    send.noRecipientsView.setVisibility(View.VISIBLE);
                    send.recipientList.setVisibility(View.GONE);
                }
            }
        } else {
            if (AppPrefs.getResponseCode().equals("2")) {

                BasePage.closeProgressDialog();

                AlertDialog.Builder adb = new AlertDialog.Builder(send);
                adb.setTitle(AppConfig.getDialogTitle());
                adb.setIcon(R.drawable.error);
                adb.setMessage(AppPrefs.getResponseMessage());
                adb.setPositiveButton("OK", new RegistrationRedirectListener(SendListCallback.this));
                adb.show();

            } else {
                AlertDialog.Builder adb = new AlertDialog.Builder(send);
                adb.setTitle(AppConfig.getDialogTitle());
                adb.setIcon(R.drawable.error);
                adb.setMessage(AppPrefs.getResponseMessage());
                adb.setPositiveButton("OK", new DialogResultOkListener(SendListCallback.this));
                adb.show();

                // The alert does not block, so this runs at once: with no recipients loaded
                // earlier, the empty view shows behind the alert, and otherwise the existing list
                // stays.
                if (send.recipients != null && send.recipients.size() > 0) {

                } else {
                    send.noRecipientsView.setVisibility(View.VISIBLE);
                    send.recipientList.setVisibility(View.GONE);
                }
            }

        }

    }
}
