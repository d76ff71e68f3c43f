/*
 * Opens VoucherReports when the status is "0"; for any other status it shows the stored AppPrefs
 * message with the error icon.
 */
package com.gallelin;

import android.content.Context;
import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

/** The vouchers arrived: open their report, or show the server's message. */
class VoucherReportCallback implements ResultCallback {
    final VoucherReportsInput input;
    final Context context;

    VoucherReportCallback(VoucherReportsInput input, Context context) {
        this.input = input;
        this.context = context;
    }

    @Override
    public void onResult(String status) {
        if (status.equals("0")) {
            Intent intent = new Intent(context, VoucherReports.class);
            // The screen name passed on tells the report screen which screen it came from.
            intent.putExtra("activity_name", input.activityName);
            context.startActivity(intent);
        } else {
            BasePage.showMessage(context, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
