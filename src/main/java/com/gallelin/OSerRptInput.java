package com.gallelin;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.adapters.RechargeReportAdapter;
import com.norvalia.beans.RechargeReport;
import com.norvalia.data.ServiceItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Offline-services report: from and to dates, a status and an operator (gas, electricity and
 * internet services, or all); Search lists the offline bill payments that match.
 */
public class OSerRptInput extends BaseActivity {
    static TextView fromDateText, toDateText;
    Spinner statusSpinner, operatorSpinner;
    ListView reportList;
    Map<String, String> statusMap = new LinkedHashMap<>();
    String statusCode, operatorCode, fromDate, toDate;
    ArrayList<ServiceItem> operatorList = new ArrayList<>();
    int fromMonth, fromYear, fromDay, toMonth, toYear, toDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trnreportinput);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_offlinereport) + "</font>"));
        fromDateText = (TextView) findViewById(R.id.reportFromDate);
        toDateText = (TextView) findViewById(R.id.reportToDate);
        statusSpinner = (Spinner) findViewById(R.id.reportStatus);
        operatorSpinner = (Spinner) findViewById(R.id.reportOperator);
        reportList = (ListView) findViewById(R.id.reportRows);

        Calendar today = Calendar.getInstance();
        fromDay = toDay = today.get(Calendar.DATE);
        fromMonth = toMonth = today.get(Calendar.MONTH) + 1;
        fromYear = toYear = today.get(Calendar.YEAR);
        fromDateText.setText(fromDay + "/" + fromMonth + "/" + fromYear);
        toDateText.setText(toDay + "/" + toMonth + "/" + toYear);
        fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(OSerRptInput.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        fromYear = year;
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

        statusMap.put("All", "-1");
        statusMap.put("Pending", "0");
        statusMap.put("Success", "1");
        statusMap.put("Failed", "2");
        statusSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new ArrayList<>(statusMap.keySet())));

        operatorList.add(new ServiceItem("", "All", "", "", "", ""));
        operatorList.addAll(getOperatorList(this, getResources().getString(R.string.gasserviceid), "", "951"));
        operatorList.addAll(getOperatorList(this, getResources().getString(R.string.electricityserviceid), "", "952"));
        operatorList.addAll(getOperatorList(this, getResources().getString(R.string.internetserviceid), "", "953"));
        operatorSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, operatorList));

        findViewById(R.id.btnReportSearch).setOnClickListener(new OServiceReportClickListener(this));
    }

    /** The payments found, or the message that there are none. */
    void showRows(ArrayList<RechargeReport> rows) {
        reportList.setAdapter(new RechargeReportAdapter(this, R.layout.trnreport_custom_row, rows));
        if (rows.isEmpty()) {
            BasePage.showMessage(this, getResources().getString(R.string.norecord), R.drawable.error);
        }
    }
}
