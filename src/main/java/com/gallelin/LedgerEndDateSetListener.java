/*
 * Writes the picked end date into MemberLedger's static day, month and year, then shows it as
 * day/month/year in the end-date view.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class LedgerEndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final LedgerEndDateClickListener owner;

    LedgerEndDateSetListener(LedgerEndDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        MemberLedger.selectedDay = dayOfMonth;
        // Picker months are 0-based; adding one stores the 1-based month, so 0 becomes 1.
        MemberLedger.selectedMonth = (monthOfYear + 1);
        MemberLedger.selectedYear = year;
        // No zero padding and a trailing space: day 5 with picker month 2 shows as "5/3/", then
        // the year and a space.
        MemberLedger.toDateView.setText(new StringBuilder().append(MemberLedger.selectedDay)
                .append("/").append(MemberLedger.selectedMonth)
                .append("/").append(MemberLedger.selectedYear).append(" "));
    }
}
