/*
 * Opens the platform date picker for the date of birth from the registration screen's stored date;
 * RegistrationDateSetListener receives the choice.
 */
package com.prinefen;

import android.app.DatePickerDialog;
import android.view.View;

class RegistrationDateClickListener implements View.OnClickListener {
    final MoneyTransferRegistration registration;

    RegistrationDateClickListener(MoneyTransferRegistration r) {
        registration = r;
    }

    @Override
    public void onClick(View view) {
        // calendarMonth is kept one-based by RegistrationDateSetListener, while the picker takes a
        // zero-based month, hence the minus one.
        registration.datePicker = new DatePickerDialog(registration, new RegistrationDateSetListener(this),
                registration.calendarYear, registration.calendarMonth - 1, registration.calendarDay);
        registration.datePicker.show();
    }
}
