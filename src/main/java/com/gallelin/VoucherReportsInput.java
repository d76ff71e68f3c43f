/*
 * Collects a date range and a member for the voucher summary, then fetches the report through
 * VoucherReportTask with VoucherReportCallback handling the result. Both date views default to
 * today and are held in static fields along with the selected day and month, while listener
 * classes bound to this activity handle member choice, date picking and search. loadPage is the
 * paging entry point and always requests currentPage, using the fromDate, toDate and memberId
 * fields as they stand at the call. On back, the activity_name extra decides which screen to
 * return to.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.tasks.VoucherReportTask;
import com.gallelin.callback.RechargeCallback;
import com.gallelin.crash.UncaughtExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;

public class VoucherReportsInput extends BaseActivity implements RechargeCallback{

  
    /**
     * Static, so these values are shared by every instance of the screen and stay after it closes.
     */
    static int selectedMonth;
    static int selectedDay;
   
    /**
     * Static and shared by every instance; each onCreate points them at that screen's own views.
     */
    static TextView fromDateView;
    static TextView toDateView;
    static int currentYear, currentMonth, currentDay, selectedYear;
    AutoCompleteTextView memberSearch;
    com.gallelin.adapter.MemberSuggestAdapter memberAdapter;
    Button searchButton;

    /**
     * memberId starts empty; the other strings stay null until assigned, and fromDate and toDate
     * are sent as they stand when the report is requested.
     */
    String memberName, mobileNo, fromDate, toDate, dateRangeText, memberId = "";
    Boolean hasSelection = false;
    Calendar calendar;
    String activityName = null;
    DatePickerDialog fromPicker, toPicker;

    ArrayList<com.norvalia.data.MemberItem> memberList = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberledger);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
        }

        ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));

        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_vouchersummary) + "</font>"));

        currentPage = 1;

        memberList = new ArrayList<>();

        // Read once here and used by onBackPressed to choose the return screen.
        activityName = getIntent().getStringExtra("activity_name");

        fromDateView = (TextView) findViewById(R.id.setLedgerFromdate);
        toDateView = (TextView) findViewById(R.id.setLedgerTodate);
        searchButton = (Button) findViewById(R.id.btn);

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to give months from 1 to 12.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;

        // Both dates start as today in day/month/year form without zero padding.
        dateRangeText = currentDay + "/" + currentMonth + "/" + currentYear;
        fromDateView.setText(dateRangeText);
        toDateView.setText(dateRangeText);


        memberSearch = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

        // A null member list leaves the field without suggestions; otherwise suggestions appear
        // after three characters.
        memberList = getMemberList(this, "");
        if (memberList != null) {

            memberAdapter = new com.gallelin.adapter.MemberSuggestAdapter(this,R.layout.autocompletetextview_layout, memberList);
            memberSearch.setThreshold(3);
            memberSearch.setAdapter(memberAdapter);

        }

        memberSearch.setOnItemClickListener(new VoucherReportItemClickListener(this));

        fromDateView.setOnClickListener(new FromDateClickListener(this));

        toDateView.setOnClickListener(new ToDateClickListener(this));

        searchButton.setOnClickListener(new ReportSearchListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();

        BasePage.closeProgressDialog();
    }

    /** Lets go of the static views, unless a newer report screen already holds its own. */
    @Override
    protected void onDestroy() {
        if (fromDateView == findViewById(R.id.setLedgerFromdate)) {
            fromDateView = null;
            toDateView = null;
        }
        super.onDestroy();
    }


    void loadVoucherReport(VoucherReportsInput mem, int level) {

        if (BasePage.isInternetAvailable(mem)) {

            // Sends the date range, member id and page with a fixed list of column names; without
            // a connection only an error message is shown.
            new VoucherReportTask(mem,
                    fromDate, toDate,new VoucherReportCallback(this,mem), memberId,
                    level, "VOUCHERNO", "MEMBERCODE", "FIRMNAME", "VOUCHERDATE", "REFNO", "AMOUNT", "REMARKS").requestReport("GetVoucherReport");

        } else {
            BasePage.showMessage(mem, getResources().getString(R.string.checkinternet),
                    R.drawable.error);
        }

    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            // "Homepage" returns to HomePage and "VoucherEntry" to VoucherEntry, each with
            // FLAG_ACTIVITY_CLEAR_TOP after finishing this screen; any other value leaves the
            // screen open.
            if (activityName.equals("Homepage")) {
                finish();

                Intent returnIntent = new Intent(VoucherReportsInput.this,
                        HomePage.class);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(returnIntent);
            } else if (activityName.equals("VoucherEntry")) {
                finish();

                Intent returnIntent = new Intent(VoucherReportsInput.this,
                        VoucherEntry.class);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(returnIntent);

            }
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Users at or above the retailer type get the retailer menu, others sign-out only.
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
                signOut(VoucherReportsInput.this);
                break;

            case R.id.action_recharge_status:
                showRechargeStatus(VoucherReportsInput.this);
                break;
        }

        // Every item counts as handled.
        return true;

    }

    @Override
    public void loadPage(int level) {
        try {
            // Uses currentPage, not the level argument; an exception is printed rather than
            // rethrown.
            loadVoucherReport(VoucherReportsInput.this, currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {

    }
}
