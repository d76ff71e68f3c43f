/*
 * Opens a date picker seeded from the ledger's shared current date; the picked date is then
 * handled by DateSetListener.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.view.View;

class DatePickerClickListener implements View.OnClickListener {
    final MyLedger ledger;

    DatePickerClickListener(MyLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onClick(View v)
    {
        // The stored month is 1-based, so 1 is subtracted to match the dialog's 0-based month.
        this.ledger.fromDatePicker = new DatePickerDialog(this.ledger, new DateSetListener(this),
                MyLedger.currentYear, MyLedger.currentMonth - 1,
                MyLedger.currentDay);

        this.ledger.fromDatePicker.show();
    }
}
