/*
 * Shows ledger rows from LedgerData.getLedgerRows in a ListView, read once when the screen is
 * created; this screen fetches nothing itself. Unlike the other report screens, back here returns
 * through the normal back stack instead of starting a named screen.
 */
package com.gallelin;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.model.LedgerData;
import com.gallelin.adapter.LedgerRowAdapter;
import com.gallelin.crash.UncaughtExceptionHandler;

public class MyLedgerReport extends BaseActivity {
    ListView ledgerListView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myledger_report);
        // The crash handler is set only if the current default is not already of this type.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(
                    MyLedgerReport.this));
        }

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.lbl_myledger)+"</font>"));

        ledgerListView =(ListView)findViewById(R.id.listLedger);
        // The rows are taken from LedgerData only at creation.
        LedgerRowAdapter ledgerAdapter = new LedgerRowAdapter(
                this, R.layout.ledger_custom_row, LedgerData.getLedgerRows());
        ledgerListView.setAdapter(ledgerAdapter);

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
                signOut(MyLedgerReport.this);
                break;
            case R.id.action_recharge_status:
                showRechargeStatus(MyLedgerReport.this);

        }
        return true;
    }
    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            // RESULT_OK is set before the screen finishes, so the caller always sees OK when the
            // user leaves with back.
            setResult(RESULT_OK);
            // The default back handling finishes this screen instead of starting a new one.
            super.onBackPressed();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog, so it does not stay up while the screen is paused.
        BasePage.closeProgressDialog();
    }
}
