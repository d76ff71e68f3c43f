/*
 * Mini statement screen. The list first shows LastRechargeTask.rechargeList as already loaded.
 * Refresh calls GetLastRecharge, naming the columns to read, and replaces the adapter with the new
 * rows. Tapping a row opens ComplaintDialog for that recharge's transaction and customer numbers.
 * Cancel and Back share one exit path, which can return to HomePage.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.norvalia.ComplaintDialog;
import com.norvalia.adapters.RechargeReportAdapter;
import com.norvalia.beans.RechargeReport;
import com.norvalia.callbacks.ReportCallback;
import com.norvalia.model.AppPrefs;
import com.norvalia.webservice.LastRechargeTask;

import java.util.ArrayList;

/**
 * Mini statement: the last recharges the drawer fetched (LastRechargeTask.rechargeList); Refresh
 * asks again, a row opens the complaint dialog for that recharge, Cancel goes back.
 */
public class LastRecharge extends BaseActivity {
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lastrecharge_report);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.ministatement) + "</font>"));
        listView = (ListView) findViewById(R.id.listLastRecharge);
        // The first view reuses the shared static list, so no request is made when the screen
        // opens.
        listView.setAdapter(new RechargeReportAdapter(this, R.layout.trnreport_custom_row, LastRechargeTask.rechargeList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's data is taken from LastRechargeTask.rechargeList at the tapped
                // position.
                RechargeReport r = LastRechargeTask.rechargeList.get(position);
                new ComplaintDialog(LastRecharge.this, r.getTrnNo(), r.getCustomerNo()).show(getFragmentManager(), "complaint");
            }
        });
        findViewById(R.id.btnReferesh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LastRechargeTask(LastRecharge.this, new ReportCallback() {
                    @Override
                    public void onReportLoaded(ArrayList<RechargeReport> reports) {
                        // The status comes from AppPrefs, not from the callback. On a non-zero
                        // status, the error message shows and the current list stays.
                        if (AppPrefs.getStatusCode().equals("0")) {
                            // A new adapter is set on the freshly loaded rows.
                            listView.setAdapter(new RechargeReportAdapter(LastRecharge.this, R.layout.trnreport_custom_row, reports));
                        } else {
                            BasePage.showMessage(LastRecharge.this, AppPrefs.getStatusMessage(), R.drawable.error);
                        }
                    }
                }, "TRNNO", "SERNAME", "CUSTNO", "AMT", "STATUS", "TRNDATE", "OPRID", "STATUSMSG", "SERID", "SERTYPE")
                        .callWebService("GetLastRecharge");
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel uses the same path as the Back key.
                onBackPressed();
            }
        });
    }

    /** Back returns to the page named by returnPage ("home"). */
    @Override
    public void onBackPressed() {
        // Only the exact extra "home" starts HomePage. A missing or different extra just closes
        // the screen.
        if ("home".equals(getIntent().getStringExtra("returnPage"))) {
            Intent intent = new Intent(this, HomePage.class);
            // CLEAR_TOP removes the activities above an existing HomePage instead of stacking a
            // new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The screen closes in both cases.
        finish();
    }
}
