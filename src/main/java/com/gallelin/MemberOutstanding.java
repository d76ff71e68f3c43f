/*
 * Shows outstanding amounts that MemberOutstandingTask holds in static fields: the total text and
 * the row list. Both are read once in onCreate, so the task must fill them before this screen
 * opens. Adapter failures are printed and logged to CrashReporter; the list then stays empty while
 * the total still shows.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.tasks.MemberOutstandingTask;
import com.gallelin.adapter.OutstandingRowAdapter;
import com.gallelin.crash.UncaughtExceptionHandler;

public class MemberOutstanding extends BaseActivity {
    ListView outstandingListView;
    TextView totalOutstandingView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberoutstanding);
        // The crash handler is set only if the current default is not already of this type.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(
                    MemberOutstanding.this));
        }
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.moutstanding)+"</font>"));
        totalOutstandingView = (TextView)findViewById(R.id.txt_ttloutstanding);
        // This runs before the try, so the exception handling below does not cover it.
        totalOutstandingView.setText(MemberOutstandingTask.totalOutstanding);

        outstandingListView =(ListView)findViewById(R.id.listMoutstanding);
        try{
            // The adapter receives the task's shared list itself and reads it once here.
            OutstandingRowAdapter OutstandingAdapter = new OutstandingRowAdapter(
                    this, R.layout.moutstanding_custom_layout, MemberOutstandingTask.outstandingList);
            outstandingListView.setAdapter(OutstandingAdapter);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // User types at or above the retailer level get menu_rt; all others get only the sign-out
        // menu.
        if(AppData.userType >= AppData.retailerType){
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        }else{
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only sign-out and recharge status are handled, and every item returns true.
        switch (item.getItemId()) {

            case R.id.action_signout:
                signOut(MemberOutstanding.this);
                break;
            case R.id.action_recharge_status:
                showRechargeStatus(MemberOutstanding.this);

        }
        return true;
    }
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise it finishes and returns to ReportList with
        // CLEAR_TOP.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            finish();
            Intent i = new Intent(MemberOutstanding.this, ReportList.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog, so it does not stay up while the screen is paused.
        BasePage.closeProgressDialog();
    }
}
