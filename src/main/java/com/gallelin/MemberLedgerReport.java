/*
 * Shows the ledger rows that MemberLedgerTask holds in its static ledgerRows list, so those rows
 * must be filled before this screen is created. The adapter is built once in onCreate, and back
 * returns to the MemberLedger form.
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

import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.webservice.MemberLedgerTask;
import com.gallelin.adapter.LedgerRowAdapter;
import com.gallelin.crash.UncaughtExceptionHandler;

public class MemberLedgerReport extends BaseActivity{

    ListView ledgerListView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberledger_report);
        // The crash handler is set only if the current default is not already of this type.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(
                    MemberLedgerReport.this));
        }
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.lbl_memberledger)+"</font>"));

        ledgerListView =(ListView)findViewById(R.id.listmLedger);
        // The adapter is given the shared list itself and reads it once here; this screen fetches
        // no rows of its own.
        LedgerRowAdapter ledgerAdapter = new LedgerRowAdapter(
                this, R.layout.ledger_custom_row, MemberLedgerTask.ledgerRows);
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
                signOut(MemberLedgerReport.this);
                break;
            case R.id.action_recharge_status:
                showRechargeStatus(MemberLedgerReport.this);

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            // When no drawer is open, back restarts MemberLedger with CLEAR_TOP and then finishes
            // this screen.
            Intent i = new Intent(MemberLedgerReport.this, MemberLedger.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog, so it does not stay up while the screen is paused.
        BasePage.closeProgressDialog();
    }

}
