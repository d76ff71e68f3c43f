/*
 * Report search screen. The user picks a date range, an optional status and optional sender and
 * recipient mobiles, then the submit menu item sends a report request whose results go to a
 * ReportListCallback. The range lives in six static fields that onCreate resets to today and
 * onDateSet overwrites from the range picker; submitReport reads them. The screen title depends on
 * the "tag" extra. The status spinner is backed by the fixed statusOptions array, whose order
 * decides the status value sent.
 */
package com.prinefen;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.recipient.ReportCardPagerAdapter;
import com.prinefen.reportmodel.CardPagerListener;
import com.prinefen.api.ReportRequester;

import java.util.Calendar;


public class MoneyTransferReport extends MoneyTransferMenu implements
        com.borax12.materialdaterangepicker.date.DatePickerDialog.OnDateSetListener{

    CardPagerListener dateRangeFilter;
    ReportCardPagerAdapter statusAdapter;
    BasePage basePage;
    ViewPager pager;
    Calendar calendar;
    Spinner statusSpinner;
    TextView dateRangeView;
    String dateRangeText;

    /**
     * Static, so shared by all instances of this screen. Months are held 1-based, and all six
     * fields are reset to today in onCreate.
     */
    private static int startYear;
    private static int startMonth;
    private static int startDay;
    private static int endYear;
    private static int endMonth;
    private static int endDay;

    private EditText recipientMobileInput;
    private EditText senderMobileInput;

    /**
     * Order matters: submitReport sends the spinner position minus one, so reordering or inserting
     * entries changes the status values sent.
     */
    String[] statusOptions = {"All Status", "Pending", "Success", "Failed", "Refund", "Hold"};

    /**
     * Builds unpadded d/m/yyyy strings from the static range and maps the spinner position to a
     * status value, so "Pending" at position 1 goes as 0 and "Hold" at position 5 as 4. It then
     * checks the mobiles before the range.
     */
    private void submitReport(){
        String fromDate = startDay + "/" + startMonth + "/" + startYear;
        String toDate = endDay + "/" + endMonth + "/" + endYear;

        // "All Status" at position 0 is sent as -1
        int selectedValue = statusSpinner.getSelectedItemPosition() - 1;

        String senderMobile = senderMobileInput.getText().toString();
        String recipientMobile = recipientMobileInput.getText().toString();

        String alertMessage;
        int alertType;

        // Both mobiles are optional here. A non-empty one must be exactly 10 characters, with no
        // check that they are digits.
        if(!senderMobile.isEmpty() && senderMobile.length() != 10){
            alertMessage = "Please Enter 10 Digit Sender Mobile No";
            alertType = R.drawable.error;
            BasePage.showAlert(this, alertMessage + "", alertType);
            return;
        } else if (!recipientMobile.isEmpty() && recipientMobile.length() != 10) {
            alertMessage = "Please Enter 10 Digit Recepient Mobile No";
            alertType = R.drawable.error;
            BasePage.showAlert(this, alertMessage + "", alertType);
            return;
        }else if (basePage.validateDateRange(this, startMonth, startYear, startDay, endMonth, endYear, endDay, "validatebothFromToDate")) {
            try {
                if (BasePage.isInternetAvailable(MoneyTransferReport.this)) {
                    // This screen has no transaction id field, so an empty string is passed in
                    // that slot.
                    ReportRequester reportRequester = new ReportRequester(this, new ReportListCallback(this), fromDate, toDate, selectedValue, recipientMobile, senderMobile, "");

                    reportRequester.startReport("EKO_TransactionReport");
                } else {
                    // Unlike the refund screen, no progress dialog is closed before this alert.
                    alertMessage = this.getResources().getString(StringResIds.checkinternet);
                    alertType = R.drawable.error;
                    BasePage.showAlert(this, alertMessage, alertType);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.logException(e);
            }
        }
    }

    @Override
    public void onDateSet(com.borax12.materialdaterangepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                  int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

        MoneyTransferReport.startDay = dayOfMonth;
        // The picker gives 0-based months, so monthOfYear 0 is stored as 1.
        MoneyTransferReport.startMonth = monthOfYear + 1;
        MoneyTransferReport.startYear = year;
        MoneyTransferReport.endDay = dayOfMonthEnd;
        MoneyTransferReport.endMonth = monthOfYearEnd + 1;
        MoneyTransferReport.endYear = yearEnd;

        String dateLabel = MoneyTransferReport.startDay + "/" + MoneyTransferReport.startMonth + "/" + MoneyTransferReport.startYear
                + " - " +
                MoneyTransferReport.endDay + "/" + MoneyTransferReport.endMonth + "/" + MoneyTransferReport.endYear;

        this.dateRangeView.setText(dateLabel);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtreportinput);

        // Expects a "tag" extra. "inquiry" in any letter case, such as "INQUIRY", titles the
        // screen "Enquiry"; any other value uses the mt_report string.
        String tag = getIntent().getStringExtra("tag");
        if (tag.equalsIgnoreCase("inquiry")) {
            // The action bar may be absent, so the title is set only when it exists.
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle("Enquiry");
        } else {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(this.getResources().getString(StringResIds.mt_report));
        }

        dateRangeView = (TextView) findViewById(R.id.fromDate);
        statusSpinner = (Spinner) findViewById(R.id.mtStatus);
        recipientMobileInput = (EditText) findViewById(R.id.recepientMob);
        senderMobileInput = (EditText) findViewById(R.id.senderMob);
        pager = (ViewPager)findViewById(R.id.viewPager);

        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        // Fixes the pager height at 350 dp, converted to pixels for this display.
        layoutParams.height = (int) MoneyTransferMenu.dpToPx(350, this);
        pager.setLayoutParams(layoutParams);

        basePage = new BasePage();

        calendar = Calendar.getInstance();
        MoneyTransferReport.startYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added. Start and end both begin as today.
        MoneyTransferReport.startMonth = calendar.get(Calendar.MONTH) + 1;
        MoneyTransferReport.startDay = calendar.get(Calendar.DATE);
        MoneyTransferReport.endYear = MoneyTransferReport.startYear;
        MoneyTransferReport.endMonth = MoneyTransferReport.startMonth;
        MoneyTransferReport.endDay = MoneyTransferReport.startDay;

        // Kept in a field as well as shown. The format matches the label that onDateSet writes.
        dateRangeText = MoneyTransferReport.startDay + "/" + MoneyTransferReport.startMonth + "/" + MoneyTransferReport.startYear
                + " - " +
                MoneyTransferReport.endDay + "/" + MoneyTransferReport.endMonth + "/" + MoneyTransferReport.endYear;

        dateRangeView.setText(dateRangeText);

        // A local adapter over statusOptions using the mt_report_status_row layout. The spinner
        // starts at position 0, "All Status", which is sent as -1.
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(MoneyTransferReport.this, R.layout.mt_report_status_row, statusOptions);
        statusSpinner.setAdapter(statusAdapter);

        dateRangeView.setOnClickListener(new ReportDateClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_mt_refund, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_submit) {
            submitReport();
        }

        // Every item is reported as handled.
        return true;
    }
}
