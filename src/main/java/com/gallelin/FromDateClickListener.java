/*
 * Opens a date picker at the shared current date and writes the picked date back to
 * VoucherReportsInput's static day, month and year and its from-date view. The next picker, of
 * either kind, starts from that date.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

/** Picks the voucher report's from date. */
class FromDateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    final VoucherReportsInput input;

    FromDateClickListener(VoucherReportsInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // The stored month is 1-based, while DatePickerDialog counts months from 0, hence the
        // minus 1.
        input.fromPicker = new DatePickerDialog(input, this, VoucherReportsInput.currentYear,
                VoucherReportsInput.currentMonth - 1, VoucherReportsInput.currentDay);
        input.fromPicker.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        VoucherReportsInput.currentDay = dayOfMonth;
        // The month index is stored back as 1-based. Index 2 becomes 3, and day 5 then shows as
        // "5/3/" followed by the year.
        VoucherReportsInput.currentMonth = monthOfYear + 1;
        VoucherReportsInput.currentYear = year;
        VoucherReportsInput.fromDateView.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
    }
}
