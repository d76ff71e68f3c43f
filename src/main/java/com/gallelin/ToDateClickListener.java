/*
 * Opens a date picker for the voucher report's to date and stores the pick in
 * VoucherReportsInput's static day, month and year, which also seed the dialog, so each open
 * starts on the last date chosen.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

/** Picks the voucher report's to date. */
class ToDateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    final VoucherReportsInput input;

    ToDateClickListener(VoucherReportsInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // The statics hold a 1-based month while the dialog takes 0-based, hence the minus one.
        input.toPicker = new DatePickerDialog(input, this, VoucherReportsInput.selectedYear,
                VoucherReportsInput.selectedMonth - 1, VoucherReportsInput.selectedDay);
        input.toPicker.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        VoucherReportsInput.selectedDay = dayOfMonth;
        // The dialog reports 0-based months, so a picked monthOfYear of 2 is stored and shown as
        // 3.
        VoucherReportsInput.selectedMonth = monthOfYear + 1;
        VoucherReportsInput.selectedYear = year;
        VoucherReportsInput.toDateView.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
    }
}
