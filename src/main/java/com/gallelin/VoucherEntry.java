/*
 * Voucher entry screen: the user picks a member from auto-complete suggestions, sets a voucher
 * date, amount, reference and remarks, and submits through listener classes that receive this
 * activity. Today's date is the default voucher date, held in static fields together with the date
 * view. Paging goes through loadPage, which asks for the member's outstanding balance with
 * VoucherBalanceCallback handling the reply.
 */
package com.gallelin;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.tasks.MemberOutstandingTask;
import com.gallelin.callback.RechargeCallback;

import java.util.ArrayList;
import java.util.Calendar;

public class VoucherEntry extends BaseActivity implements RechargeCallback {

    /**
     * Filled from getMemberList when the screen is created; it may be null, in which case no
     * suggestions are attached.
     */
    ArrayList<com.norvalia.data.MemberItem> memberList = null;
    AutoCompleteTextView memberSearch;
    com.gallelin.adapter.MemberSuggestAdapter memberAdapter;
    /**
     * memberId starts empty and is sent as it stands with the outstanding request.
     */
    String memberCode = "", memberName = "", mobileNo = "", firmName = "", dateText, memberId = "";
    boolean walletSelected = false;
    int memberIndex;
    TextView balanceView, nameView, mobileView, mcodeView, balanceTextView, outstandingView, removeVoucherView;
    /**
     * Static, so one view reference is shared by every instance of this screen.
     */
    static TextView dateView;
    Calendar calendar;
    /**
     * Months are held one-based, running from 1 to 12.
     */
    static int currentYear, currentMonth, currentDay, selectedYear, selectedMonth, selectedDay;
    Button voucherButton;
    EditText refNoInput, amountInput, remarksInput;
    String detailText, statusText;
    String amount, date, refNo, remarks;
    int amountValue;
    LinearLayout topupLayout;
    DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucherentry);

        ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));

        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_voucher) + "</font>"));

        // Paging starts at the first page; loadPage sends currentPage rather than its own
        // argument.
        currentPage = 1;
        memberSearch = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        refNoInput = (EditText) findViewById(R.id.refno);
        amountInput = (EditText) findViewById(R.id.voucher_amount);
        remarksInput = (EditText) findViewById(R.id.voucher_remarks);
        dateView = (TextView) findViewById(R.id.setVoucherdate);
        voucherButton = (Button) findViewById(R.id.voucher_button);
        removeVoucherView = (TextView) findViewById(R.id.removeVoucher);
        balanceTextView = (TextView) findViewById(R.id.txt_bal);
        topupLayout = (LinearLayout) findViewById(R.id.topup_layout2);
        topupLayout.setVisibility(View.GONE);
        nameView = (TextView) findViewById(R.id.topup_name);
        outstandingView = (TextView) findViewById(R.id.topup_outstanding);
        mobileView = (TextView) findViewById(R.id.topup_mob);
        balanceView = (TextView) findViewById(R.id.topup_bal);
        mcodeView = (TextView) findViewById(R.id.topup_mcode);

        memberSearch.requestFocus();
        memberList = new ArrayList<>();

        // Current Date
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding one turns January's 0 into 1 for display.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;

        // Day, month and year are joined with slashes and no zero padding, so the third day of the
        // ninth month shows as 3/9 followed by the year.
        dateText = selectedDay
                + "/" + selectedMonth + "/" + selectedYear;
        dateView.setText(dateText);

        memberList = getMemberList(this, "");
        if (memberList != null) {

            memberAdapter = new com.gallelin.adapter.MemberSuggestAdapter(this,
                    R.layout.autocompletetextview_layout, memberList);
            // Suggestions appear only once three characters are typed.
            memberSearch.setThreshold(3);
            memberSearch.setAdapter(memberAdapter);

        }

        removeVoucherView.setOnClickListener(new RemoveVoucherListener(this));
        memberSearch.setOnItemClickListener(new VoucherMemberSelectListener(this));
        dateView.setOnClickListener(new VoucherDatePickerListener(this));
        voucherButton.setOnClickListener(new VoucherSubmitListener(this));
    }

    private void loadOutstanding(Context context, int level) {

        if (BasePage.isInternetAvailable(VoucherEntry.this)) {

            // Sends memberId and the page number with a fixed list of column names; without a
            // connection only an error message is shown and nothing is requested.
            new MemberOutstandingTask(VoucherEntry.this,new VoucherBalanceCallback(this),
                    memberId, level, "MEMBERID", "MEMBERCODE", "FIRMNAME", "REFILL", "RECEIVED", "DEBIT", "OUTSTANDING").requestOutstanding("GetMemberOutstanding");
        } else {
            BasePage.showMessage(
                    VoucherEntry.this,
                    getResources().getString(
                            R.string.checkinternet),
                    R.drawable.error);
        }

    }

    @Override
    public void onBackPressed() {
        // An open navigation drawer is closed first; otherwise the screen returns to HomePage with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing HomePage, and
        // finishes itself.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {

            Intent returnIntent = new Intent(VoucherEntry.this,
                    HomePage.class);
            returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(returnIntent);
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Any shared progress dialog is closed when the screen leaves the foreground.
        BasePage.closeProgressDialog();
    }

    /** Lets go of the static date view, unless a newer voucher screen already holds its own. */
    @Override
    protected void onDestroy() {
        if (dateView == findViewById(R.id.setVoucherdate)) {
            dateView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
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
                signOut(VoucherEntry.this);
                break;

            case R.id.action_recharge_status:
                showRechargeStatus(VoucherEntry.this);
                break;
        }

        // Every item is reported as handled, including ones not matched above.
        return true;

    }

    @Override
    public void loadPage(int level) {
        try {
            // Wraps the request so an exception is printed instead of propagating.
            loadOutstanding(VoucherEntry.this, currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {

    }


 }
