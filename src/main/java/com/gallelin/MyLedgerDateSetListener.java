/*
 * Writes the picked date back into MyLedger's static day, month and year and shows it in the
 * shared to-date view.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class MyLedgerDateSetListener implements DatePickerDialog.OnDateSetListener {
    final MyLedgerDateClickListener clickListener;

    MyLedgerDateSetListener(MyLedgerDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        MyLedger.selectedDay = dayOfMonth;
        // The zero-based picker month becomes one-based: day 5 in month index 0 shows as "5/1/"
        // plus the year and a trailing space, with no zero padding.
        MyLedger.selectedMonth = monthOfYear + 1;
        MyLedger.selectedYear = year;
        MyLedger.toDateView.setText(new StringBuilder().append(MyLedger.selectedDay).append("/").append(MyLedger.selectedMonth).append("/").append(MyLedger.selectedYear).append(" "));
    }
}
