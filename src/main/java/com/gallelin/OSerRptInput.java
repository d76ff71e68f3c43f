/*
 * Builds the offline-services report form on top of ReportInputActivity. Each date field opens a
 * date picker whose result is kept in the inherited from/to day, month and year fields. The
 * operator spinner is filled once with an "All" entry followed by the operators of three services.
 * Search hands the screen to OServiceReportClickListener.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norvalia.data.ServiceItem;

import java.util.ArrayList;

/**
 * Offline-services report: from and to dates, a status and an operator (gas, electricity and
 * internet services, or all); Search lists the offline bill payments that match.
 */
public class OSerRptInput extends ReportInputActivity {
    /**
     * Static copies of the inherited date views, set in onCreate and written by the picker
     * callbacks. onDestroy clears them only while they still point at this screen's views.
     */
    static TextView fromDateText, toDateText;
    String statusCode, operatorCode;
    ArrayList<ServiceItem> operatorList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm(R.string.lbl_offlinereport);
        fromDateText = fromDateView;
        toDateText = toDateView;
        fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(OSerRptInput.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        fromYear = year;
                        // DatePickerDialog months run from 0 to 11, and the stored month runs from
                        // 1 to 12. One is added here and subtracted when the picker opens, so
                        // picker month 2 is stored as 3 and shown as day/3/year.
                        fromMonth = month + 1;
                        fromDay = day;
                        fromDateText.setText(fromDay + "/" + fromMonth + "/" + fromYear);
                    }
                }, fromYear, fromMonth - 1, fromDay).show();
            }
        });
        toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(OSerRptInput.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        toYear = year;
                        toMonth = month + 1;
                        toDay = day;
                        toDateText.setText(toDay + "/" + toMonth + "/" + toYear);
                    }
                }, toYear, toMonth - 1, toDay).show();
            }
        });

        // The "All" entry has an empty service id and stays at position 0, ahead of every
        // operator.
        operatorList.add(new ServiceItem("", "All", "", "", "", ""));
        // Each call adds one service's operators after the ones already in the list. The last
        // argument differs for each service.
        operatorList.addAll(getOperatorList(this, getResources().getString(R.string.gasserviceid), "", "951"));
        operatorList.addAll(getOperatorList(this, getResources().getString(R.string.electricityserviceid), "", "952"));
        operatorList.addAll(getOperatorList(this, getResources().getString(R.string.internetserviceid), "", "953"));
        operatorSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, operatorList));

        findViewById(R.id.btnReportSearch).setOnClickListener(new OServiceReportClickListener(this));
    }

    /** Lets go of the static date fields, unless a newer report screen already holds its own. */
    @Override
    protected void onDestroy() {
        if (fromDateText == fromDateView) {
            fromDateText = null;
            toDateText = null;
        }
        super.onDestroy();
    }
}
