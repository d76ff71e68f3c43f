/*
 * Lists voucher report rows through an adapter over the static VoucherReportTask.voucherList, so
 * it shows whatever that list holds when the screen is created. The activity_name extra it
 * receives is passed back to VoucherReportsInput on back navigation, so that screen can still pick
 * its own return target.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.tasks.VoucherReportTask;
import com.gallelin.adapter.VoucherRowAdapter;
import com.gallelin.crash.UncaughtExceptionHandler;

public class VoucherReports extends BaseActivity {
    VoucherRowAdapter voucherAdapter;
    ListView listView;
    String activityName = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucherreports);

        // The check keeps an already installed app handler instead of replacing it each time the
        // screen is created.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
        }

        ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));

        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_vouchersummary) + "</font>"));

        // May be null when the starting intent carried no such extra; it is only passed along,
        // never read here.
        activityName = getIntent().getStringExtra("activity_name");
        listView = (ListView) findViewById(R.id.listVoucher);
        voucherAdapter = new VoucherRowAdapter(this,
                R.layout.voucher_custom_row, VoucherReportTask.voucherList);

        listView.setAdapter(voucherAdapter);
    }


    @Override
    public void onBackPressed() {
        // Closes an open drawer first; otherwise returns to VoucherReportsInput with
        // FLAG_ACTIVITY_CLEAR_TOP and the same activity_name, then finishes.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {

            Intent returnIntent = new Intent(VoucherReports.this,
                    VoucherReportsInput.class);
            returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            returnIntent.putExtra("activity_name", activityName);
            startActivity(returnIntent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Retailer-level users and above get the retailer menu; others get sign-out only.
        if (AppData.userType >= AppData.retailerType) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_signout:
                signOut(VoucherReports.this);
                break;

            case R.id.action_recharge_status:
                showRechargeStatus(VoucherReports.this);
                break;
        }

        // Returns true for any item, matched or not.
        return true;

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Any shared progress dialog is closed when the screen pauses.
        BasePage.closeProgressDialog();
    }
}
