/*
 * Starts the transfer from MoneyTransferSendConfirm. After the location and connectivity checks,
 * it runs MtSendTransaction with the IMPS schedule checkbox state and the latitude, longitude and
 * accuracy. TransactionRequestCallback acts on the result.
 */
package com.prinefen;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.api.MtSendTransaction;

class TransactionRequestClickListener implements View.OnClickListener {
    final MoneyTransferSendConfirm activity;

    TransactionRequestClickListener(MoneyTransferSendConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The request is blocked only when all three location values are empty; if any one is
            // set, it goes ahead.
            if (activity.longitude.isEmpty() && activity.latitude.isEmpty() && activity.accuracy.isEmpty()) {
                BasePage.showMessage(activity, "Location detail not found", R.drawable.error);
                return;
            }

            if (BasePage.isInternetConnected(activity)) {
                new MtSendTransaction(activity, new TransactionRequestCallback(this),
                        activity.impsScheduleBox.isChecked(), activity.latitude, activity.longitude, activity.accuracy)
                        .start("EKO_TransactionRequest");    //send transaction request
            } else {
                BasePage.showMessage(activity, activity.getResources().getString(StringResIds.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }
}
