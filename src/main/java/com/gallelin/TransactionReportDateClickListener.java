/*
 * Handles clicks on both report date fields, chosen by the from flag. Before opening the picker it
 * loads that field's view and saved day, month and year from the owner into
 * TransactionReportInput's statics, which the set listener works on. On dismiss the statics are
 * copied back into the owner's from or to values. A cancel leaves the statics as they were seeded,
 * so the copy-back keeps the old date.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Opens the date picker on the from or to date; the picked date is written to that field and kept
 * as the screen's from or to day, month and year.
 */
class TransactionReportDateClickListener implements View.OnClickListener {
    final TransactionReportInput owner;
    final boolean from;

    TransactionReportDateClickListener(TransactionReportInput owner, boolean from) {
        this.owner = owner;
        this.from = from;
    }

    @Override
    public void onClick(View v) {
        // Points the shared static at the field being edited, so the set listener writes to the
        // right view.
        TransactionReportInput.dateText = from ? owner.fromDateView : owner.toDateView;
        TransactionReportInput.selectedDay = from ? owner.fromDay : owner.toDay;
        TransactionReportInput.selectedMonth = from ? owner.fromMonth : owner.toMonth;
        TransactionReportInput.selectedYear = from ? owner.fromYear : owner.toYear;
        // The stored month is 1-based and the dialog's is 0-based, hence the minus one.
        DatePickerDialog picker = new DatePickerDialog(owner, new TransactionReportDateSetListener(this),
                TransactionReportInput.selectedYear, TransactionReportInput.selectedMonth - 1, TransactionReportInput.selectedDay);
        // Dismiss runs after a pick and after a cancel alike, so the saved date always matches the
        // statics.
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (from) {
                    owner.fromDay = TransactionReportInput.selectedDay;
                    owner.fromMonth = TransactionReportInput.selectedMonth;
                    owner.fromYear = TransactionReportInput.selectedYear;
                } else {
                    owner.toDay = TransactionReportInput.selectedDay;
                    owner.toMonth = TransactionReportInput.selectedMonth;
                    owner.toYear = TransactionReportInput.selectedYear;
                }
            }
        });
        picker.show();
    }
}
