/*
 * Lets the user choose a date range and fetches their own ledger by posting a GetMemberLedger SOAP
 * request through Volley. onCreate puts today's date in both date views and attaches the date
 * listeners. The submit button and the RechargeCallback method loadPage both call fetchLedger,
 * which reads the date views at call time, shows a progress dialog and queues the request. The
 * date views and date parts are static, so they outlive one instance, which is why onDestroy
 * clears them.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppConfig;
import com.norvalia.AppController;
import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.gallelin.crash.UncaughtExceptionHandler;

import java.util.Calendar;

public class MyLedger extends BaseActivity implements com.gallelin.callback.RechargeCallback {
    /**
     * Static, so other code in the package reaches the live screen's date text; each onCreate
     * overwrites them.
     */
    static TextView fromDateView;
    static TextView toDateView;
    static int currentYear;
    static int currentMonth;
    static int currentDay;
    /**
     * Picker state, reset to today on every onCreate.
     */
    static int selectedYear;
    static int selectedMonth;
    static int selectedDay;

    Calendar calendar;
    String todayText;
    Button submitButton;
    String fromDate, toDate;
    DatePickerDialog fromDatePicker;
    DatePickerDialog toDatePicker;
    Boolean isToday = true;

    /**
     * Builds the body from the shown dates, an empty third argument and the start page, wraps it
     * as a GetMemberLedger envelope and queues it; any exception while building or queueing is
     * printed and logged to CrashReporter.
     */
    private void fetchLedger(int startPage)
    {
        try {
            // The dialog opens before the request is built; onPause closes it if the screen
            // pauses.
            BasePage.showProgressDialog(MyLedger.this);
            String requestBody = RequestBuilder
                    .getMemberLedgerRequest(fromDateView.getText().toString(), toDateView.getText().toString(),"",startPage);

            final String requestTag = "MyLedger_Req";
            String hashRequestBody = buildSoapEnvelope(requestBody, "GetMemberLedger");

            // The response and error listeners receive this activity.
            Request<String> signupRequest = new MyLedgerRequest(this, Request.Method.POST,
                    AppConfig.getBaseUrl() + "service.asmx",
                    new MyLedgerResponseListener(this), new MyLedgerErrorListener(this), hashRequestBody);
            // BasePage.requestTimeout is the first timeout, with one retry and a backoff
            // multiplier of 1.
            signupRequest.setRetryPolicy(new DefaultRetryPolicy(
                    BasePage.requestTimeout,
                    1, 1f));

            // The request is queued through the shared AppController instance under the
            // MyLedger_Req tag.
            AppController.getInstance().addToRequestQueue(signupRequest,
                    requestTag);

        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myledger);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(
                    MyLedger.this));
        }
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.lbl_myledger)+"</font>"));
        // Both the submit button and loadPage ask for this page, which starts at 1.
        currentPage=1;
        fromDateView = (TextView) findViewById(R.id.setLedgerFromdate);
        toDateView = (TextView) findViewById(R.id.setLedgerTodate);
        submitButton= (Button) findViewById(R.id.btn_ledgerSubmit);

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January and 12 for December.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DATE);

        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;
        // There is no zero padding: day 5 of month 3 becomes 5/3/ followed by the year.
        todayText = currentDay + "/" + currentMonth + "/" + currentYear;

        // Both ends start on today, so a submit with no dates picked asks for a single day.
        fromDateView.setText(todayText);
        toDateView.setText(todayText);

        fromDateView.setOnClickListener(new DatePickerClickListener(MyLedger.this));
        // The two date views use different listener classes.
        toDateView.setOnClickListener(new MyLedgerDateClickListener(MyLedger.this));

        submitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    fetchLedger(currentPage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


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
                signOut(MyLedger.this);
                break;
            case R.id.action_recharge_status:
                showRechargeStatus(MyLedger.this);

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
            Intent i = new Intent(MyLedger.this, ReportList.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog, so the one opened by fetchLedger does not stay up while the
        // screen is paused.
        BasePage.closeProgressDialog();
    }

    /** Lets go of the static views, unless a newer ledger screen already holds its own. */
    @Override
    protected void onDestroy() {
        if (fromDateView == findViewById(R.id.setLedgerFromdate)) {
            fromDateView = null;
            toDateView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void loadPage(int rememberPage) {
        try {
            // Asks for currentPage again through fetchLedger; exceptions are printed instead of
            // thrown.
            fetchLedger(currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
