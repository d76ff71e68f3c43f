/*
 * Writes the picked start date into MemberLedger's static day, month and year and shows it in the
 * ledger's from-date view.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class LedgerStartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final LedgerStartDateClickListener owner;

    LedgerStartDateSetListener(LedgerStartDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        MemberLedger.currentDay = dayOfMonth;
        // The picker's 0-based month is stored as 1-based.
        MemberLedger.currentMonth = monthOfYear + 1;
        MemberLedger.currentYear = year;
        // The text ends with a space after the year.
        MemberLedger.fromDateView.setText(MemberLedger.currentDay + "/" + MemberLedger.currentMonth + "/"
                + MemberLedger.currentYear + " ");
    }
}
