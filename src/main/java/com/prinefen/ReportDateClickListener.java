/*
 * Opens the date range picker on the report screen from report.calendar, with MoneyTransferReport
 * receiving the chosen dates.
 */
package com.prinefen;

import android.os.Build;
import android.view.View;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.util.Calendar;

class ReportDateClickListener implements View.OnClickListener {
    final MoneyTransferReport report;

    ReportDateClickListener(MoneyTransferReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        DatePickerDialog dpd = DatePickerDialog.newInstance(report, report.calendar.get(Calendar.YEAR), report.calendar.get(Calendar.MONTH), report.calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setAutoHighlight(true);
        // The transition overlap setters exist on the platform fragment only from Lollipop, so
        // older devices skip them and show the picker without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dpd.setAllowEnterTransitionOverlap(true);
            dpd.setAllowReturnTransitionOverlap(true);
        }
        dpd.show(report.getFragmentManager(), "Datepickerdialog");
    }
}
