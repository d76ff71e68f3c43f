package com.gallelin;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.data.ServiceItem;

import java.util.ArrayList;

/**
 * Transaction report: from and to dates, a status and a service (prepaid, postpaid and DTH
 * operators, or all); Search lists the recharges that match.
 */
public class TransactionReportInput extends ReportInputActivity {
    /** The date the picker last set, and the field it is written to. */
    static int selectedDay, selectedMonth, selectedYear;
    static TextView dateText;

    String statusId, selectedServiceId;
    ArrayList<ServiceItem> serviceList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm(R.string.lbl_trnreport);
        fromDateView.setOnClickListener(new TransactionReportDateClickListener(this, true));
        toDateView.setOnClickListener(new TransactionReportDateClickListener(this, false));

        serviceList.add(new ServiceItem("", "All", "", "", "", ""));
        serviceList.addAll(getOperatorList(this, getResources().getString(R.string.prepaidserviceid), "pr", "961"));
        serviceList.addAll(getOperatorList(this, getResources().getString(R.string.postpaidserviceid), "po", "962"));
        serviceList.addAll(getOperatorList(this, getResources().getString(R.string.dthserviceid), "pr", "963"));
        operatorSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, serviceList));

        findViewById(R.id.btnReportSearch).setOnClickListener(new TransactionSearchListener(this));
    }

    /** Lets go of the static date field when it is one of this screen's. */
    @Override
    protected void onDestroy() {
        if (dateText == fromDateView || dateText == toDateView) {
            dateText = null;
        }
        super.onDestroy();
    }
}
