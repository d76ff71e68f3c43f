/*
 * Click handler that opens the ledger's end-date picker at the last selected date and keeps the
 * dialog in toDatePicker.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.view.View;

class LedgerEndDateClickListener implements View.OnClickListener {

    final MemberLedger ledger;

    LedgerEndDateClickListener(MemberLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onClick(View v) {
        ledger.toDatePicker = new DatePickerDialog(ledger,
                new LedgerEndDateSetListener(LedgerEndDateClickListener.this),
                MemberLedger.selectedYear, MemberLedger.selectedMonth - 1, MemberLedger.selectedDay);

        ledger.toDatePicker.show();
    }
}
