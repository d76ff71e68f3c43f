/*
 * Stores the picked date of birth on the registration screen, turning the picker's zero-based
 * month into a one-based calendarMonth, and writes it as year/MM/dd to dateText, which the enrol
 * request sends, and to dobView.
 */
package com.prinefen;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class RegistrationDateSetListener implements DatePickerDialog.OnDateSetListener {
    final RegistrationDateClickListener owner;

    RegistrationDateSetListener(RegistrationDateClickListener listener) {
        owner = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

        owner.registration.calendarDay = selectedDay;
        owner.registration.calendarMonth = selectedMonth + 1;
        owner.registration.calendarYear = selectedYear;

        String month = "" + owner.registration.calendarMonth;
        // Single-digit values get a leading zero: picker month 8 becomes calendarMonth 9 and "09",
        // day 5 becomes "05", and day 12 stays "12".
        if (month.length() == 1) {
            month = "0" + owner.registration.calendarMonth;
        }

        String day = "" + owner.registration.calendarDay;
        if (day.length() == 1) {
            day = "0" + owner.registration.calendarDay;
        }
        owner.registration.dateText = owner.registration.calendarYear + "/" + month + "/" + day;

        owner.registration.dobView.setText(owner.registration.calendarYear + "/" + month + "/" + day + " ");

    }
}
