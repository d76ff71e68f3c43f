/*
 * Resets the voucher entry screen after a successful submission. It clears the saved last voucher
 * and the form fields, hides the top-up section and sets dialogChoice back to 1. It also puts the
 * selected and current dates back to the date held by the entry's calendar, then focuses the
 * member search field.
 */
package com.gallelin;

import android.content.DialogInterface;
import android.view.View;

import com.norvalia.model.AppPrefs;

import java.util.Calendar;

class VoucherResetDialogListener implements DialogInterface.OnClickListener {
    final ResponseAlertCallback responseListener;

    VoucherResetDialogListener(ResponseAlertCallback responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPrefs.setLastVoucher("");
        responseListener.owner.voucherEntry.memberSearch.setText("");
        VoucherEntry.dateView.setText("");
        responseListener.owner.voucherEntry.remarksInput.setText("");
        responseListener.owner.voucherEntry.refNoInput.setText("");
        responseListener.owner.voucherEntry.amountInput.setText("");
        responseListener.owner.voucherEntry.topupLayout.setVisibility(View.GONE);
        BaseActivity.dialogChoice = 1;
        VoucherEntry.selectedYear = responseListener.owner.voucherEntry.calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to keep the one-based month that
        // VoucherDatePickerListener turns back by subtracting 1.
        VoucherEntry.selectedMonth = responseListener.owner.voucherEntry.calendar.get(Calendar.MONTH) + 1;
        VoucherEntry.selectedDay = responseListener.owner.voucherEntry.calendar.get(Calendar.DAY_OF_MONTH);
        VoucherEntry.currentYear = VoucherEntry.selectedYear;
        VoucherEntry.currentMonth = VoucherEntry.selectedMonth;
        VoucherEntry.currentDay = VoucherEntry.selectedDay;
        responseListener.owner.voucherEntry.memberSearch.requestFocus();
    }
}
