package com.gallelin;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.adapters.RechargeReportAdapter;
import com.norvalia.beans.RechargeReport;
import com.norvalia.model.AppPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared form of the transaction report and the offline-services report (layout trnreportinput):
 * from and to dates (today at first, written d/M/yyyy), a status (All, Pending, Success, Failed), an
 * operator spinner that the screen fills, and the list of the rows found.
 */
abstract class ReportInputActivity extends BaseActivity {
    TextView fromDateView, toDateView;
    Spinner statusSpinner, operatorSpinner;
    ListView reportList;
    Map<String, String> statusMap = new LinkedHashMap<>();
    String fromDate, toDate;
    int fromMonth, fromYear, fromDay, toMonth, toYear, toDay;

    /** Shows the form under the title titleId, with today as from and to date. */
    void showForm(int titleId) {
        setContentView(R.layout.trnreportinput);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(titleId) + "</font>"));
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

        statusMap.put("All", "-1");
        statusMap.put("Pending", "0");
        statusMap.put("Success", "1");
        statusMap.put("Failed", "2");
        statusSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new ArrayList<>(statusMap.keySet())));
    }

    /** The rows found or the message that there are none; when STCODE is not "0", STMSG and no rows. */
    void showRows(ArrayList<RechargeReport> rows) {
        if (!AppPrefs.getStatusCode().equals("0")) {
            reportList.setAdapter(null);
            BasePage.showMessage(this, AppPrefs.getStatusMessage(), R.drawable.error);
            return;
        }
        reportList.setAdapter(new RechargeReportAdapter(this, R.layout.trnreport_custom_row, rows));
        if (rows.isEmpty()) {
            BasePage.showMessage(this, getResources().getString(R.string.norecord), R.drawable.error);
        }
    }
}
