/*
 * Click handler that opens the ledger's start-date picker at MemberLedger's current date rather
 * than the last selection, and keeps the dialog in fromDatePicker.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.view.View;

class LedgerStartDateClickListener implements View.OnClickListener {

    final MemberLedger ledger;

    LedgerStartDateClickListener(MemberLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onClick(View v) {
        ledger.fromDatePicker = new DatePickerDialog(ledger, new LedgerStartDateSetListener(
                LedgerStartDateClickListener.this),
                MemberLedger.currentYear, MemberLedger.currentMonth - 1, MemberLedger.currentDay);

        ledger.fromDatePicker.show();
    }
}
