/*
 * Collects a complaint id, one date from a date picker and a show-all option, and leaves the check
 * to ComplaintStatusClickListener. The date is held in static from and to fields that always hold
 * the same day, so the check covers that single day. The date view itself sits in a static field,
 * which onDestroy clears.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Complaint status by complaint id, by complaint date, or all of them; the complaints found open
 * in ComplaintStatusReport.
 */
public class ComplaintStatus extends BaseActivity {
    /** The picked complaint date, which is both the from and the to date of the check. */
    static TextView complaintDateField;
    /**
     * Months are stored counted from 1, not from 0 as Calendar and DatePicker count them.
     */
    static int fromDay, fromMonth, fromYear, toDay, toMonth, toYear;
    EditText complaintIdField;
    CheckBox showAllOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaintstatus);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_complaintstatus) + "</font>"));
        complaintIdField = (EditText) findViewById(R.id.complaintId);
        complaintDateField = (TextView) findViewById(R.id.complaintDate);
        showAllOption = (CheckBox) findViewById(R.id.complaintShowAll);

        // Until a date is picked, both ends default to today.
        Calendar today = Calendar.getInstance();
        fromDay = toDay = today.get(Calendar.DATE);
        fromMonth = toMonth = today.get(Calendar.MONTH) + 1;
        fromYear = toYear = today.get(Calendar.YEAR);
        complaintDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored date, with the month turned back to 0-based.
                new DatePickerDialog(ComplaintStatus.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Picking day 5 with picker month 2 stores month 3 in both ends and shows
                        // 5/3 followed by the year.
                        fromYear = toYear = year;
                        fromMonth = toMonth = month + 1;
                        fromDay = toDay = day;
                        complaintDateField.setText(day + "/" + (month + 1) + "/" + year);
                    }
                }, fromYear, fromMonth - 1, fromDay).show();
            }
        });
        findViewById(R.id.btnComplaintStatus).setOnClickListener(new ComplaintStatusClickListener(this));
    }

    /** Lets go of the static date field, unless a newer complaint screen already holds its own. */
    @Override
    protected void onDestroy() {
        if (complaintDateField == findViewById(R.id.complaintDate)) {
            complaintDateField = null;
        }
        super.onDestroy();
    }
}
