/*
 * Opens a new date picker on each click, seeded with VoucherEntry's stored date. The stored month
 * is one-based while DatePickerDialog expects zero-based, so March stored as 3 is passed as 2.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.view.View;

class VoucherDatePickerListener implements View.OnClickListener {
    final VoucherEntry voucherEntry;

    VoucherDatePickerListener(VoucherEntry entry) {
        this.voucherEntry = entry;
    }

    @Override
    public void onClick(View v) {
        voucherEntry.datePickerDialog = new DatePickerDialog(voucherEntry,
                new VoucherDateSetListener(this), VoucherEntry.selectedYear,
                VoucherEntry.selectedMonth - 1, VoucherEntry.selectedDay);
        voucherEntry.datePickerDialog.show();
    }
}
