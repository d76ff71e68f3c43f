package com.gallelin;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.ArrayAdapter;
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
 * Transaction report: from and to dates, a status and a service (prepaid, postpaid and DTH
 * operators, or all); Search lists the recharges that match.
 */
public class TransactionReportInput extends BaseActivity {
    /** The date the picker last set, and the field it is written to. */
    static int selectedDay, selectedMonth, selectedYear;
    static TextView dateText;

    TextView fromDateView, toDateView;
    Spinner statusSpinner, operatorSpinner;
    ListView reportList;
    Map<String, String> statusMap = new LinkedHashMap<>();
    String statusId, selectedServiceId, fromDate, toDate;
    ArrayList<ServiceItem> serviceList = new ArrayList<>();
    int fromMonth, fromYear, fromDay, toMonth, toYear, toDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trnreportinput);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_trnreport) + "</font>"));
        fromDateView = (TextView) findViewById(R.id.reportFromDate);
        toDateView = (TextView) findViewById(R.id.reportToDate);
        statusSpinner = (Spinner) findViewById(R.id.reportStatus);
        operatorSpinner = (Spinner) findViewById(R.id.reportOperator);
        reportList = (ListView) findViewById(R.id.reportRows);

        Calendar today = Calendar.getInstance();
        fromDay = toDay = today.get(Calendar.DATE);
        fromMonth = toMonth = today.get(Calendar.MONTH) + 1;
        fromYear = toYear = today.get(Calendar.YEAR);
        fromDateView.setText(fromDay + "/" + fromMonth + "/" + fromYear);
        toDateView.setText(toDay + "/" + toMonth + "/" + toYear);
        fromDateView.setOnClickListener(new TransactionReportDateClickListener(this, true));
        toDateView.setOnClickListener(new TransactionReportDateClickListener(this, false));

        statusMap.put("All", "-1");
        statusMap.put("Pending", "0");
        statusMap.put("Success", "1");
        statusMap.put("Failed", "2");
        statusSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new ArrayList<>(statusMap.keySet())));

        serviceList.add(new ServiceItem("", "All", "", "", "", ""));
        serviceList.addAll(getOperatorList(this, getResources().getString(R.string.prepaidserviceid), "pr", "961"));
        serviceList.addAll(getOperatorList(this, getResources().getString(R.string.postpaidserviceid), "po", "962"));
        serviceList.addAll(getOperatorList(this, getResources().getString(R.string.dthserviceid), "pr", "963"));
        operatorSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, serviceList));

        findViewById(R.id.btnReportSearch).setOnClickListener(new TransactionSearchListener(this));
    }

    /** The recharges found, or the message that there are none. */
    void showRows(ArrayList<RechargeReport> rows) {
        reportList.setAdapter(new RechargeReportAdapter(this, R.layout.trnreport_custom_row, rows));
        if (rows.isEmpty()) {
            BasePage.showMessage(this, getResources().getString(R.string.norecord), R.drawable.error);
        }
    }
}
