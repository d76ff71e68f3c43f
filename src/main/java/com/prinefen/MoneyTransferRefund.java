/*
 * Screen that gathers a sender mobile, a recipient mobile, a transaction id and a date range,
 * checks them, and starts a report request whose results go to a RefundListCallback. The date
 * range lives in six static fields. onCreate sets all six to today, onDateSet overwrites them from
 * the range picker, and submitReport reads them to build its from and to strings. In this class,
 * submitReport is reached only through the submit item of the options menu, and onResume
 * re-attaches this screen as the picker's listener.
 */
package com.prinefen;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.reportmodel.CardPagerListener;
import com.prinefen.reportmodel.TransferCardAdapter;
import com.prinefen.api.ReportRequester;

import java.util.Calendar;


public class MoneyTransferRefund extends MoneyTransferMenu implements
        com.borax12.materialdaterangepicker.date.DatePickerDialog.OnDateSetListener {

    CardPagerListener dateRangeFilter;
    TransferCardAdapter refundFilter;
    ViewPager pager;
    BasePage basePage;
    Calendar calendar;

    private TextView dateRangeView;
    private EditText transactionIdInput;
    private EditText senderMobileInput;
    private EditText recipientMobileInput;

    /**
     * Static, so the range is shared by every instance of this screen. onCreate resets the fields
     * to today, so a new instance never starts from an old range. Months are held 1-based here,
     * not 0-based as Calendar and the picker give them.
     */
    private static int startYear;
    private static int startMonth;
    private static int startDay;
    private static int endYear;
    private static int endMonth;
    private static int endDay;

    /**
     * Builds d/m/yyyy strings without zero padding, so day 5 of month 3 gives "5/3/" plus the
     * year. It then checks the inputs in order and stops at the first failing rule with an error
     * alert.
     */
    private void submitReport(){
        String senderMobile = senderMobileInput.getText().toString();
        String recipientMobile = recipientMobileInput.getText().toString();
        String transactionId = transactionIdInput.getText().toString();
        String fromDate = startDay + "/" + startMonth + "/" + startYear;
        String toDate = endDay + "/" + endMonth + "/" + endYear;

        String alertMessage;
        int alertType;

        // At least a transaction id or a sender mobile must be given; a transaction id alone
        // passes with an empty sender mobile.
        if(transactionId.isEmpty() && senderMobile.isEmpty()){
            alertMessage = "Please Enter Sender Mobile No";
            alertType = R.drawable.error;
            BasePage.showAlert(this, alertMessage + "", alertType);
            return;
        }else if (!senderMobile.isEmpty() && senderMobile.length() != 10) {
            alertMessage = "Please Enter 10 Digit Sender Mobile No";
            alertType = R.drawable.error;
            BasePage.showAlert(this, alertMessage + "", alertType);
            return;
        }else if (!recipientMobile.isEmpty() && recipientMobile.length() != 10) {
            alertMessage = "Please Enter 10 Digit Recepient Mobile No";
            alertType = R.drawable.error;
            BasePage.showAlert(this, alertMessage + "", alertType);
            return;
        }

        // validateDateRange takes month, year, day for each end rather than day, month, year, so
        // this argument order must be kept. When it returns false, this method sends no request
        // and does nothing further.
        if (basePage.validateDateRange(this, startMonth, startYear, startDay, endMonth, endYear, endDay, "validatebothFromToDate")) {
            try {
                if (BasePage.isInternetAvailable(MoneyTransferRefund.this)) {
                    // -1 goes in the status slot, the same value the report screen sends for its
                    // "All Status" choice. The transaction id may be empty here.
                    ReportRequester reportRequester = new ReportRequester(this, new RefundListCallback(this), fromDate, toDate, -1, recipientMobile, senderMobile, transactionId);
                    reportRequester.startReport("EKO_TransactionReport");
                } else {
                    // Any progress dialog held by BasePage is closed before the no-internet alert
                    // is shown.
                    BasePage.closeProgressDialog();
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

        MoneyTransferRefund.startDay = dayOfMonth;
        // The picker reports months 0-based, so 1 is added: monthOfYear 0 is stored as month 1,
        // which matches what onCreate stores from Calendar.
        MoneyTransferRefund.startMonth = monthOfYear + 1;
        MoneyTransferRefund.startYear = year;
        MoneyTransferRefund.endDay = dayOfMonthEnd;
        MoneyTransferRefund.endMonth = monthOfYearEnd + 1;
        MoneyTransferRefund.endYear = yearEnd;

        // Uses the same unpadded "d/m/yyyy - d/m/yyyy" label as onCreate, so the text shown stays
        // in line with the strings submitReport sends.
        String dateLabel = MoneyTransferRefund.startDay + "/" + MoneyTransferRefund.startMonth + "/" + MoneyTransferRefund.startYear
                + " - " +
                MoneyTransferRefund.endDay + "/" + MoneyTransferRefund.endMonth + "/" + MoneyTransferRefund.endYear;
        this.dateRangeView.setText(dateLabel);
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller on every back press, whatever was done on this screen.
        setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mt_custom_refund);

        pager = (ViewPager)findViewById(R.id.viewPager);
        recipientMobileInput = (EditText) findViewById(R.id.recepientMob);
        senderMobileInput = (EditText) findViewById(R.id.senderMob);
        transactionIdInput = (EditText) findViewById(R.id.mtTrnId);
        dateRangeView = (TextView) findViewById(R.id.selectDate);

        // Fixes the pager height at 360 dp, converted to pixels for this display by
        // MoneyTransferMenu.dpToPx.
        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        layoutParams.height = (int) MoneyTransferMenu.dpToPx(360, this);
        pager.setLayoutParams(layoutParams);

        calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence the +1. Start and end both begin as today, giving a
        // one-day range until the picker changes it.
        MoneyTransferRefund.startYear = calendar.get(Calendar.YEAR);
        MoneyTransferRefund.startMonth = calendar.get(Calendar.MONTH) + 1;
        MoneyTransferRefund.startDay = calendar.get(Calendar.DATE);
        MoneyTransferRefund.endYear = MoneyTransferRefund.startYear;
        MoneyTransferRefund.endMonth = MoneyTransferRefund.startMonth;
        MoneyTransferRefund.endDay = MoneyTransferRefund.startDay;
        // An instance is kept because validateDateRange is called on an object, unlike the static
        // BasePage helpers used here.
        basePage = new BasePage();

        String dateLabel = MoneyTransferRefund.startDay + "/" + MoneyTransferRefund.startMonth + "/" + MoneyTransferRefund.startYear
                + " - " +
                MoneyTransferRefund.endDay + "/" + MoneyTransferRefund.endMonth + "/" + MoneyTransferRefund.endYear;
        dateRangeView.setText(dateLabel);

        dateRangeView.setOnClickListener(new RefundDateClickListener(this));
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
        // Returns true for every item, so even items not matched above count as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks up the range picker by the tag "Datepickerdialog", which must match the tag it was
        // shown with. A picker restored along with the activity does not keep its old listener, so
        // this instance is set again and onDateSet keeps receiving picks.
        com.borax12.materialdaterangepicker.date.DatePickerDialog criteriaMap =
                (com.borax12.materialdaterangepicker.date.DatePickerDialog) getFragmentManager()
                        .findFragmentByTag("Datepickerdialog");
        if (criteriaMap != null) {
            criteriaMap.setOnDateSetListener(this);
        }
    }
}
