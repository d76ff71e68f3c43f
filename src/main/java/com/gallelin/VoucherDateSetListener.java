/*
 * Stores the date picked for a voucher in VoucherEntry's static day, month and year, shifting the
 * 0-based month up by one, and writes it as day/month/year into the static date view.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class VoucherDateSetListener implements DatePickerDialog.OnDateSetListener {
    final VoucherDatePickerListener owner;

    VoucherDateSetListener(VoucherDatePickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        VoucherEntry.selectedDay = dayOfMonth;
        VoucherEntry.selectedMonth = monthOfYear + 1;
        VoucherEntry.selectedYear = year;
        VoucherEntry.dateView.setText(VoucherEntry.selectedDay + "/" + VoucherEntry.selectedMonth + "/"
                + VoucherEntry.selectedYear);
    }
}
