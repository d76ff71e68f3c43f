/*
 * Covers offline bill payment, the transaction and offline reports, transaction status, the mini
 * statement and complaints, checked against the backend state that logIn fetches. Recharges for
 * the reading screens are made directly with RechargeOps.pay, so only the reports and lookups go
 * through the UI. Report lists are read as text: rows builds each adapter row's view and collect
 * walks it, joining every TextView's text. Spinners are chosen by their displayed text with
 * select, and drawer rows by title, so these tests do not depend on positions in the data. Dialog
 * registries are reset before any step whose answer is read as the latest dialog.
 */
package com.gallelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.CustomSpinners.CustomSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.RechargeOps;
import backend.State;

/** Offline bill payment, the reports, transaction status, mini statement and complaints, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    /**
     * The backend state that RechargeOps.pay and RechargeOps.service read and update in recharge.
     */
    State state;
    State.Member retailer;
    HomePage home;

    @Before
    public void logIn() {
        retailer = TestSupport.retailer();
        // The backend must be fetched before login so recharge can use the same state the screens
        // read.
        state = TestSupport.backend().state;
        home = TestSupport.login(retailer);
        TestSupport.waitFor("the service list", () -> home.getOperatorList(home, "1", "pr", "").size() > 0);
    }

    static void idle() {
        // Runs all tasks queued on the main looper now, so selection listeners and posted UI
        // updates finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A recharge the stand-in has on record (made as the prepaid screen would). */
    RechargeOps.Txn recharge(String serviceId, String number, String amount) {
        // Passes the member's own smsPin and returns the newest transaction, which is the one this
        // call recorded.
        RechargeOps.pay(state, retailer, RechargeOps.service(state, serviceId), number, amount, retailer.smsPin, false, 1, "Recharge successful");
        return RechargeOps.transactions.get(RechargeOps.transactions.size() - 1);
    }

    /** The texts of a report list's rows. */
    static List<String> rows(ListView list) {
        // One trimmed string per adapter position; without an adapter the loop does not run and
        // the list is empty. Each row view is built fresh with a null convertView.
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(adapter.getView(i, null, list), row);
            texts.add(row.toString().trim());
        }
        return texts;
    }

    /**
     * Depth-first walk that appends each TextView's text and a space. Subclasses such as Button
     * also count, so a row with "Trn No: 5" and "Success" gives "Trn No: 5 Success ", which rows
     * then trims.
     */
    static void collect(View view, StringBuilder into) {
        if (view instanceof TextView) into.append(((TextView) view).getText()).append(' ');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), into);
        }
    }

    /**
     * Matches the item's toString against the shown text and returns the first match. If none
     * matches it throws AssertionError, so a renamed entry fails with its name in the message.
     */
    static int position(Spinner spinner, String shown) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (spinner.getAdapter().getItem(i).toString().equals(shown)) return i;
        throw new AssertionError("no " + shown);
    }

    static void select(Spinner spinner, String shown) {
        // Idling afterwards lets onItemSelected run before the caller goes on.
        spinner.setSelection(position(spinner, shown));
        idle();
    }

    /** Clicks the drawer row with this title, as a tap does. */
    static void drawer(BaseActivity screen, String title) {
        ListView menu = (ListView) screen.findViewById(R.id.left_drawer);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Uses equals against the title string, so the drawer's items must be strings equal to
            // the title.
            if (menu.getAdapter().getItem(i).equals(title)) {
                // Calls the listener directly with a freshly built row view, passing the position
                // as both position and id, the way a tap reaches it.
                menu.getOnItemClickListener().onItemClick(menu, menu.getAdapter().getView(i, null, menu), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    @Test
    public void offlineBillPaymentAndItsReport() {
        double before = retailer.balance;
        // The screen reads the ServiceId extra to choose its service group, here the gas service
        // id resource.
        Intent intent = new Intent(home, OServicesInput.class).putExtra("ServiceId", home.getString(R.string.gasserviceid));
        OServicesInput screen = Robolectric.buildActivity(OServicesInput.class, intent).setup().get();
        select((Spinner) screen.findViewById(R.id.oService), "City Gas");
        type(screen, R.id.cust_id_no, "CG-7781");
        type(screen, R.id.bill_no, "B-2207");
        type(screen, R.id.mobile, "9812345670");
        type(screen, R.id.amnt, "250");
        type(screen, R.id.smspin, "1234");
        screen.findViewById(R.id.btnoservices).performClick();
        // Only a support-library AlertDialog ends the wait; while any other kind of dialog is the
        // latest one, the wait continues.
        TestSupport.waitFor("the answer", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog answer = ShadowDialog.getLatestDialog();
        // The message is read from the dialog's android.R.id.message view.
        String shown = ((TextView) answer.findViewById(android.R.id.message)).getText().toString();

        assertTrue(shown, shown.startsWith("Bill payment accepted"));
        RechargeOps.Txn t = RechargeOps.transactions.get(RechargeOps.transactions.size() - 1);
        // An offline payment is recorded like a recharge but flagged offline, and it still deducts
        // the amount from the balance.
        assertTrue(t.offline);
        assertEquals("City Gas", t.service.name);
        assertEquals("CG-7781", t.customerNo);
        assertEquals(before - 250, retailer.balance, 0.001);

        // the offline report lists it, and not under another operator
        OSerRptInput report = Robolectric.buildActivity(OSerRptInput.class).setup().get();
        // Searching with the report screen's starting filters must list the new payment.
        report.findViewById(R.id.btnReportSearch).performClick();
        ListView list = (ListView) report.findViewById(R.id.reportRows);
        TestSupport.waitFor("the report rows", () -> list.getAdapter() != null);
        assertTrue(rows(list).toString(), rows(list).toString().contains("Trn No: " + t.no));

        // Clears old dialogs so awaitDialog returns the answer to the second search and not an
        // earlier message.
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        // Filtering by another operator must give the no-record message, showing the filter is
        // applied.
        select((Spinner) report.findViewById(R.id.reportOperator), "State Electricity");
        report.findViewById(R.id.btnReportSearch).performClick();
        assertEquals("No Record Found", TestSupport.awaitDialog());
    }

    @Test
    public void transactionReportByStatusAndServiceAndItsDateCheck() {
        // The recharge is made without the screen, so the report should still find it by status
        // and operator.
        RechargeOps.Txn t = recharge("1", "9876500001", "20");
        TransactionReportInput screen = Robolectric.buildActivity(TransactionReportInput.class).setup().get();
        select((Spinner) screen.findViewById(R.id.reportStatus), "Success");
        select((Spinner) screen.findViewById(R.id.reportOperator), "Airtel");
        screen.findViewById(R.id.btnReportSearch).performClick();
        ListView list = (ListView) screen.findViewById(R.id.reportRows);
        TestSupport.waitFor("the report rows", () -> list.getAdapter() != null);
        String shown = rows(list).toString();
        // The row must carry the transaction number, the customer number and the operator message
        // stored with the transaction.
        assertTrue(shown, shown.contains("Trn No: " + t.no) && shown.contains("9876500001") && shown.contains(t.operatorMessage));

        // a to-date before the from-date is refused by the screen
        Calendar yesterday = Calendar.getInstance();
        // The to-date is set to yesterday while the from-date is left as the screen set it, and
        // the test expects the order check to refuse this.
        yesterday.add(Calendar.DATE, -1);
        screen.findViewById(R.id.reportToDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, as DatePicker months are, so the fields pass through
        // unchanged.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The reset clears the picker and earlier dialogs, so dialogMessage reads the refusal.
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        screen.findViewById(R.id.btnReportSearch).performClick();
        assertEquals(screen.getString(R.string.base_date_order), TestSupport.dialogMessage());
    }

    @Test
    public void aComplaintDateAfterTodayIsRefusedAndNothingIsAsked() {
        ComplaintStatus status = Robolectric.buildActivity(ComplaintStatus.class).setup().get();
        Calendar tomorrow = Calendar.getInstance();
        // Tomorrow is after today, which the status screen must refuse before sending any request.
        tomorrow.add(Calendar.DATE, 1);
        status.findViewById(R.id.complaintDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        status.findViewById(R.id.btnComplaintStatus).performClick();
        // the message is the last dialog shown: no request (with its progress dialog) follows
        assertEquals(status.getString(R.string.base_future_date),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void transactionStatusOfAKnownNumber() {
        // The status screen looks the number up and shows one message starting with the Trn No and
        // ending with its status.
        RechargeOps.Txn t = recharge("2", "9876500002", "30");
        TransactionStatus screen = Robolectric.buildActivity(TransactionStatus.class).setup().get();
        type(screen, R.id.statusTrnNo, t.no);
        screen.findViewById(R.id.btnStatusCheck).performClick();
        String shown = TestSupport.awaitDialog();
        assertTrue(shown, shown.startsWith("Trn No: " + t.no) && shown.endsWith("Status: Success"));
    }

    @Test
    public void miniStatementFromTheDrawerThenAComplaintAndItsStatus() {
        RechargeOps.Txn t = recharge("4", "9876500003", "40");
        // Opens the mini statement through the drawer, then launches the activity that the drawer
        // started, because Robolectric only records the start.
        drawer(home, home.getString(R.string.ministatement));
        LastRecharge screen = TestSupport.launch(LastRecharge.class, TestSupport.nextStarted(home));
        ListView list = (ListView) screen.findViewById(R.id.listLastRecharge);
        // The newest recharge is expected in the first row.
        assertTrue(rows(list).get(0), rows(list).get(0).contains("Trn No: " + t.no));

        // a row raises a complaint on that recharge
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        DialogFragment complaint = (DialogFragment) screen.getFragmentManager().findFragmentByTag("complaint");
        View form = complaint.getView();
        assertEquals(t.no, ((TextView) form.findViewById(R.id.trnno)).getText().toString());
        ((CustomSpinner) form.findViewById(R.id.number_spinner)).setSelection(6);
        idle();
        form.findViewById(R.id.btnSubmit).performClick();
        // The complaint answer arrives as a toast, not a dialog, so the wait watches the latest
        // toast text.
        TestSupport.waitFor("the complaint answer", () -> ShadowToast.getTextOfLatestToast() != null);
        RechargeOps.Complaint c = RechargeOps.complaints.get(RechargeOps.complaints.size() - 1);
        assertEquals("Complaint registered. Complaint ID: " + c.id, ShadowToast.getTextOfLatestToast());
        // The stored description holds the transaction number, the reason text and the number
        // again.
        assertEquals(t.no + " - Late Recharge Success Trn No.: " + t.no, c.description);

        // complaint status, all complaints
        ComplaintStatus status = Robolectric.buildActivity(ComplaintStatus.class).setup().get();
        ((CheckBox) status.findViewById(R.id.complaintShowAll)).setChecked(true);
        status.findViewById(R.id.btnComplaintStatus).performClick();
        ComplaintStatusReport report = TestSupport.launch(ComplaintStatusReport.class, TestSupport.nextStarted(status));
        String shown = rows((ListView) report.findViewById(R.id.list_report)).toString();
        // A new complaint is listed with status Open.
        assertTrue(shown, shown.contains("Complaint ID : " + c.id) && shown.contains("Status : Open"));
    }
}
