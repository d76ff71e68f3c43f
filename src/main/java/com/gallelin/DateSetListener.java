/*
 * Stores the picked date in the ledger's shared static fields and writes it to the from-date view
 * as day/month/year.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerClickListener parent;

    DateSetListener(DatePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day)
    {
        MyLedger.currentDay = day;
        // The picker reports months from 0, so March arrives as 2 and is kept as 3. Day 5 of March
        // then shows as "5/3/" followed by the year and a trailing space.
        MyLedger.currentMonth = month + 1;
        MyLedger.currentYear = year;

        MyLedger.fromDateView.setText(new StringBuilder().append(MyLedger.currentDay)
                .append("/").append(MyLedger.currentMonth).append("/")
                .append(MyLedger.currentYear).append(" "));
    }
}
