/*
 * Opens the date range picker on the refund screen, starting from refund.calendar, with the
 * MoneyTransferRefund itself passed as the listener that receives the chosen dates.
 */
package com.prinefen;

import android.view.View;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.util.Calendar;

class RefundDateClickListener implements View.OnClickListener {
    final MoneyTransferRefund refund;

    RefundDateClickListener(MoneyTransferRefund transferRefund) {
        refund = transferRefund;
    }

    @Override
    public void onClick(View view) {
        // Calendar.MONTH is zero-based and goes in as is, unlike RegistrationDateClickListener,
        // which subtracts one from its one-based month.
        DatePickerDialog dpd = DatePickerDialog.newInstance(refund, refund.calendar.get(Calendar.YEAR), refund.calendar.get(Calendar.MONTH), refund.calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setAutoHighlight(true);
        dpd.show(refund.getFragmentManager(), "Datepickerdialog");
    }
}
