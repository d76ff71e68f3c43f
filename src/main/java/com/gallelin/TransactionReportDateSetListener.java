/*
 * Stores the picked date in TransactionReportInput's static fields and shows it in the shared date
 * text view.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TransactionReportDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TransactionReportDateClickListener screen;

    TransactionReportDateSetListener(TransactionReportDateClickListener clickListener) {
        screen = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        TransactionReportInput.selectedDay = dayOfMonth;
        // The zero-based month gains one: picker month 11 and day 9 are stored as month 12 and
        // shown as "9/12/", then the year and a trailing space.
        TransactionReportInput.selectedMonth = monthOfYear + 1;
        TransactionReportInput.selectedYear = year;
        TransactionReportInput.dateText.setText(new StringBuilder().append(TransactionReportInput.selectedDay).append("/").append(TransactionReportInput.selectedMonth).append("/").append(TransactionReportInput.selectedYear).append(" "));
    }
}
