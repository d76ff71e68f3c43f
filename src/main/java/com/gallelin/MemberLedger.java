/*
 * Lets the user choose a date range and a member, then asks the GetMemberLedger service for one
 * page of ledger rows. onCreate puts today's date in both date views, attaches the date and member
 * listeners and loads member suggestions. The submit button and the RechargeCallback method
 * loadPage both end in loadLedger, which reads the date views and searchFilter at the moment it is
 * called. The date views and date parts are static, so they outlive one instance, which is why
 * onDestroy clears them.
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.model.MemberSuggestion;
import com.norvalia.webservice.MemberLedgerTask;
import com.gallelin.adapter.MemberSuggestAdapter;
import com.gallelin.crash.UncaughtExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;

public class MemberLedger extends BaseActivity implements com.gallelin.callback.RechargeCallback {
	/**
	 * Static, so other code in the package reaches the live screen's date text; each onCreate
	 * overwrites them with its own views.
	 */
	static TextView fromDateView;
	static TextView toDateView;
	static int currentYear;
	static int currentMonth;
	static int currentDay;
	/**
	 * Picker state; every onCreate resets it to today.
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
	Boolean hasMemberFilter = false;

	MemberSuggestAdapter memberSuggestAdapter;
	ArrayList<MemberSuggestion> memberList = null;
	String selectedMemberName, selectedMemberId;
	AutoCompleteTextView memberSearchView;
	/**
	 * Sent with every ledger request, and also used as the filter for the first suggestion load in
	 * onCreate.
	 */
	String searchFilter = "";

	/**
	 * When offline this shows the no-internet message and sends nothing. Otherwise it requests
	 * GetMemberLedger using the shown from and to dates and searchFilter, not the passed
	 * object.
	 */
	private void loadLedger(MemberLedger objLedger, int npageno)
	{
		if (BasePage.isNetworkAvailable(this)) {
            // Both dates are sent as the views show them, as unpadded day/month/year text, so
            // whatever a picker writes there is what the service receives.
            MemberLedgerTask mReport = new MemberLedgerTask(MemberLedger.this, fromDateView.getText().toString(), toDateView.getText().toString(), new MemberLedgerResultListener(this), searchFilter, npageno, "TRNDATE", "PARTICULARS", "CRAMT", "DRAMT",
                    "BALANCE");
            mReport.callService("GetMemberLedger");
        } else {
            BasePage.showMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memberledger);
		// The crash handler is installed only when the current default is not already of this
		// type, so reopening the screen does not replace it.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(
					MemberLedger.this));
		}
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
				R.color.statusBarColor)));
		actionBar.setTitle(Html
				.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_memberledger)
						+ "</font>"));
		// Both the submit button and loadPage ask for this page, which starts at 1.
		currentPage = 1;

		memberList = new ArrayList<MemberSuggestion>();
		fromDateView = (TextView) findViewById(R.id.setLedgerFromdate);
		toDateView = (TextView) findViewById(R.id.setLedgerTodate);
		submitButton = (Button) findViewById(R.id.btn);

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

		fromDateView.setOnClickListener(new LedgerStartDateClickListener(
				MemberLedger.this));
		toDateView.setOnClickListener(new LedgerEndDateClickListener(
				MemberLedger.this));

		// AutoComplete Start
		memberSearchView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		memberSearchView.requestFocus();

		// Suggestions are loaded once here; a null result leaves the field without an adapter, so
		// it then offers no suggestions.
		memberList = getAutoCompleteMembers(MemberLedger.this, searchFilter);

		if (memberList !=null) {
			memberSuggestAdapter = new MemberSuggestAdapter(MemberLedger.this,
					R.layout.autocompletetextview_layout, memberList);
			// Suggestions appear only after three characters are typed.
			memberSearchView.setThreshold(3);
			memberSearchView.setAdapter(memberSuggestAdapter);

		}
		memberSearchView
				.setOnItemClickListener(new MemberItemClickListener(this));

		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					loadLedger(MemberLedger.this, currentPage);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// User types at or above the retailer level get the menu_rt menu; all others get only the
		// sign-out menu.
		if(AppData.userType >= AppData.retailerType){
			getMenuInflater().inflate(R.menu.menu_rt, menu);
		}else{
			getMenuInflater().inflate(R.menu.menu_signout, menu);
		}


		return true;
	}
	@Override
	public void onBackPressed() {
		// Back first closes an open drawer; only when no drawer is open does it leave for
		// ReportList.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
			drawerLayout.closeDrawer(Gravity.START);
		else {
			finish();
			Intent i = new Intent(MemberLedger.this, ReportList.class);
			// CLEAR_TOP removes the screens above an existing ReportList instead of stacking
			// another one on top.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.action_signout:
				signOut(MemberLedger.this);
				break;
			case R.id.action_recharge_status:
				showRechargeStatus(MemberLedger.this);

		}
		return true;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Closes any progress dialog, so it does not stay up while the screen is paused.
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
		// Asks for currentPage again through loadLedger; exceptions are printed instead of thrown.
		try {
			loadLedger(MemberLedger.this, currentPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
