package com.gallelin;

import android.content.DialogInterface;
import android.view.View;

import com.norvalia.beans.AppPrefs;

import java.util.Calendar;

class VoucherResetDialogListener implements DialogInterface.OnClickListener {
    final ResponseAlertCallback responseListener;

    VoucherResetDialogListener(ResponseAlertCallback responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs after a successful voucher: clears the stored last voucher, empties the form and
        // hides the details section.
        AppPrefs.setLastVoucher("");
        responseListener.owner.voucherEntry.memberIdText.setText("");
        VoucherEntry.dateText.setText("");
        responseListener.owner.voucherEntry.remarkText.setText("");
        responseListener.owner.voucherEntry.referenceText.setText("");
        responseListener.owner.voucherEntry.amountText.setText("");
        responseListener.owner.voucherEntry.detailsLayout.setVisibility(View.GONE);
        BaseActivity.dialogChoice = 1;
        // Dates go back to the activity's calendar. Calendar.MONTH is 0-based, so one is added to
        // keep month 1-based. The initial values are then made to match.
        VoucherEntry.year = responseListener.owner.voucherEntry.calendar.get(Calendar.YEAR);
        VoucherEntry.month = responseListener.owner.voucherEntry.calendar.get(Calendar.MONTH) + 1;
        VoucherEntry.day = responseListener.owner.voucherEntry.calendar.get(Calendar.DAY_OF_MONTH);
        VoucherEntry.initialYear = VoucherEntry.year;
        VoucherEntry.initialMonth = VoucherEntry.month;
        VoucherEntry.initialDay = VoucherEntry.day;
        responseListener.owner.voucherEntry.memberIdText.requestFocus();
    }
}
