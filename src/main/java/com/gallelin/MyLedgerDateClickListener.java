/*
 * Opens a date picker seeded with MyLedger's shared selected date and keeps it in the ledger's
 * toDatePicker field.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.view.View;

class MyLedgerDateClickListener implements android.view.View.OnClickListener {
    final MyLedger ledger;

    MyLedgerDateClickListener(MyLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onClick(View v) {
        // Picker months are zero-based while selectedMonth is one-based, so a stored 3 opens on
        // March.
        ledger.toDatePicker = new DatePickerDialog(ledger, new MyLedgerDateSetListener(this), MyLedger.selectedYear, MyLedger.selectedMonth - 1, MyLedger.selectedDay);
        ledger.toDatePicker.show();
    }
}
