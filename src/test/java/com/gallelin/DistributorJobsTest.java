/*
 * Runs a distributor's jobs through the app's screens under Robolectric and checks each result
 * twice: on screen and in the backend's in-memory State and DistributorOps data. Every test starts
 * from logIn, which logs the distributor in and waits until the home page's member list has
 * loaded, so screens that pick a member can find one. The static helpers do the clicking and
 * reading: open clicks a list row and launches the screen that click started, pick chooses an
 * autocomplete suggestion by firm, pressDialog presses a button and clears the dialog shadows, and
 * rowTexts flattens a list into one string for contains checks. The tests seed State (credits,
 * ledger entries), drive a screen, then compare balances, outstanding amounts and report rows.
 */
package com.gallelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.model.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import backend.DistributorOps;
import backend.State;

/** The distributor's jobs through their screens, checked against the stand-in's state. */
@RunWith(RobolectricTestRunner.class)
public class DistributorJobsTest {
    /**
     * Backend state that the tests both seed (credits, ledger entries) and read back (balances,
     * new members, downlines) to check what the screens sent.
     */
    State state;
    /**
     * The distributor is the logged-in user; the retailer is the member the distributor picks in
     * ledgers, transfers and vouchers.
     */
    State.Member distributor, retailer;
    HomePage home;

    @Before
    public void logIn() {
        distributor = TestSupport.distributor();
        retailer = TestSupport.retailer();
        state = TestSupport.backend().state;
        home = TestSupport.login(distributor);
        // Without this wait the picker's adapter may still be empty, and pick() would throw its
        // "no member" AssertionError.
        TestSupport.waitFor("the member list", () -> home.getMemberList().size() > 0);
    }

    /** Clicks row `position` of a list and returns the screen it opens. */
    static <T extends Activity> T open(Activity from, ListView list, int position, Class<T> type) {
        // The row's child view, the position and an id equal to the position are passed the way a
        // real tap reports them; getChildAt indexes the views currently laid out, so position must
        // be a row that is on screen.
        list.performItemClick(list.getChildAt(position), position, position);
        // The click only queues an intent on the source screen; nextStarted takes that intent and
        // launch builds the target activity from it, so the caller gets the opened screen as type
        // T.
        return TestSupport.launch(type, TestSupport.nextStarted(from));
    }

    static ReportList reports() {
        // Each call builds a fresh, resumed report menu; in these tests row 0 opens MyLedger, row
        // 1 MemberLedger, row 2 MemberList and row 3 MemberOutstanding.
        return Robolectric.buildActivity(ReportList.class).setup().get();
    }

    /** Picks the member whose firm is shown, as a tap on the picker's suggestion does. */
    static void pick(AutoCompleteTextView field, String firm) {
        ListAdapter adapter = field.getAdapter();
        // A throwaway ListView over the field's own adapter is built so the click listener gets a
        // parent whose adapter holds the suggestions, as it would from the real dropdown.
        ListView suggestions = new ListView(field.getContext());
        suggestions.setAdapter(adapter);
        // Items are matched by toString, and the first match wins, so two members with the same
        // firm would resolve to the lower position.
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getItem(i).toString().equals(firm)) {
                // The text is set before the listener runs, so the listener sees the field already
                // holding the firm, as after a real tap.
                field.setText(firm);
                field.getOnItemClickListener().onItemClick(suggestions, null, i, i);
                return;
            }
        // Reached only when no suggestion's text equals firm, for example when the member list has
        // not loaded yet.
        throw new AssertionError("no member " + firm);
    }

    static void pressDialog(int button) {
        // The button argument is a DialogInterface constant such as BUTTON_POSITIVE; the latest
        // alert must exist, or getButton is called on null.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Both shadows are reset so that later dialog lookups see only dialogs opened after this
        // press.
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
    }

    static String rowTexts(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build every row afresh, so rows scrolled off
            // screen are read too.
            texts(list.getAdapter().getView(i, null, list), all);
        }
        return all.toString();
    }

    static void texts(View view, StringBuilder all) {
        // Text views append their text plus '|', and view groups recurse depth-first, so a row
        // holding texts A and B adds "A|B|".
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                texts(((android.view.ViewGroup) view).getChildAt(i), all);
    }

    static String today() {
        // Day and month carry no leading zero in this pattern, matching how the ledger rows are
        // expected to print the date of today's credit.
        return new SimpleDateFormat("d/M/yyyy").format(new Date());
    }

    @Test
    public void myLedgerListsTheEntriesOfTheDates() {
        // Credits 100 through the backend, which writes a ledger entry with today's date.
        state.credit(distributor, 100, "Opening credit");
        // A past-dated entry is added straight to the ledger, so the report's default date range
        // must leave it out.
        State.Ledger old = new State.Ledger();
        old.date = "1/1/2020";
        old.particulars = "Old entry";
        distributor.ledger.add(old);

        ReportList menu = reports();
        MyLedger ledger = open(menu, (ListView) menu.findViewById(R.id.list_report), 0, MyLedger.class);
        // Submits with the screen's default dates; the assertions expect them to cover today only.
        ledger.findViewById(R.id.btn_ledgerSubmit).performClick();
        MyLedgerReport report = TestSupport.launch(MyLedgerReport.class, TestSupport.nextStarted(ledger));
        String rows = rowTexts((ListView) report.findViewById(R.id.listLedger));
        assertTrue(rows, rows.contains("Opening credit") && rows.contains(today()));
        assertTrue(rows, !rows.contains("Old entry"));
    }

    @Test
    public void memberLedgerListsThePickedMembersEntries() {
        // The credit of 40 is expected back in the member ledger as "40.00".
        state.credit(retailer, 40, "Cash deposit");
        ReportList menu = reports();
        MemberLedger ledger = open(menu, (ListView) menu.findViewById(R.id.list_report), 1, MemberLedger.class);
        pick((AutoCompleteTextView) ledger.findViewById(R.id.autoCompleteTextView1), retailer.firm);
        ledger.findViewById(R.id.btn).performClick();
        MemberLedgerReport report = TestSupport.launch(MemberLedgerReport.class, TestSupport.nextStarted(ledger));
        String rows = rowTexts((ListView) report.findViewById(R.id.listmLedger));
        assertTrue(rows, rows.contains("Cash deposit") && rows.contains("40.00"));
    }

    @Test
    public void aRegisteredMemberAppearsInTheMemberList() {
        Registration form = Robolectric.buildActivity(Registration.class).setup().get();
        // The four spinners are static fields filled by server replies, so the test polls until
        // all of them hold items before submitting.
        TestSupport.waitFor("the spinners", () -> Registration.stateSpinner.getCount() > 0
                && Registration.groupSpinner.getCount() > 0 && Registration.discountSpinner.getCount() > 0
                && Registration.schemeSpinner.getCount() > 0);
        ((TextView) form.findViewById(R.id.reg_firm)).setText("Patil Telecom");
        ((TextView) form.findViewById(R.id.reg_fname)).setText("Sunil");
        ((TextView) form.findViewById(R.id.reg_lname)).setText("Patil");
        // a taken mobile is refused first; the next submit goes out after that refusal
        ((TextView) form.findViewById(R.id.reg_mobile)).setText(retailer.mobile);
        // The first submit uses the retailer's mobile, which the backend already has, so the reply
        // must be a refusal.
        form.findViewById(R.id.reg_submit).performClick();
        assertEquals("Mobile No already registered", TestSupport.awaitDialog());
        // Waiting for status "1" makes sure the refusal reply has been fully handled before the
        // dialog is dismissed and the form is submitted again.
        TestSupport.waitFor("the refusal's status", () -> AppPrefs.getStatusCode().equals("1"));
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        ((TextView) form.findViewById(R.id.reg_mobile)).setText("9000000077");
        form.findViewById(R.id.reg_submit).performClick();
        // The success text carries "R" followed by the id the backend gave the new member, so the
        // id is read back from State by the mobile.
        assertEquals(TestSupport.awaitDialog(), "Member registered successfully. Member Code: R" + state.byMobile("9000000077").id);
        // The new member must hang under the logged-in distributor.
        assertEquals(distributor.id, state.byMobile("9000000077").parentId);

        // Waits until the home page's cached member list has grown to the distributor's whole
        // downline in State, which includes the new member.
        TestSupport.waitFor("the new member", () -> home.getMemberList().size() == state.downline(distributor).size());
        ReportList menu = reports();
        MemberList list = open(menu, (ListView) menu.findViewById(R.id.list_report), 2, MemberList.class);
        assertTrue(rowTexts((ListView) list.findViewById(R.id.listMemberlist)).contains("Patil Telecom"));
    }

    @Test
    public void withTheSchemeShownNoStateIsNeeded() {
        // Makes the backend answer the state-list call with an empty reply, so the state spinner
        // stays empty.
        TestSupport.backend().emptyReplies.add("getstatelist");
        Registration form = Robolectric.buildActivity(Registration.class).setup().get();
        // Unlike the previous test this waits for a dialog instead of the state spinner; the
        // dialog comes from the empty reply and is dismissed next.
        TestSupport.waitFor("the spinners", () -> Registration.schemeSpinner.getCount() > 0
                && Registration.groupSpinner.getCount() > 0 && Registration.discountSpinner.getCount() > 0
                && TestSupport.latestDialog() != null);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        ((TextView) form.findViewById(R.id.reg_firm)).setText("Patil Telecom");
        ((TextView) form.findViewById(R.id.reg_fname)).setText("Sunil");
        ((TextView) form.findViewById(R.id.reg_lname)).setText("Patil");
        ((TextView) form.findViewById(R.id.reg_mobile)).setText("9000000077");
        form.findViewById(R.id.reg_submit).performClick();
        // Registration must still succeed although no state could be chosen.
        assertEquals(TestSupport.awaitDialog(), "Member registered successfully. Member Code: R" + state.byMobile("9000000077").id);
    }

    TopupTransfer fillTransfer(String pin) {
        // Fills and submits a wallet transfer of 500 to the retailer with the given PIN; the
        // caller checks the dialog that follows.
        TopupTransfer transfer = Robolectric.buildActivity(TopupTransfer.class).setup().get();
        pick(transfer.firmField, retailer.firm);
        transfer.amountField.setText("500");
        transfer.pinField.setText(pin);
        // Chooses the wallet option before the transfer button is pressed.
        transfer.findViewById(R.id.transfer_wallet_main).performClick();
        transfer.findViewById(R.id.transfer_button).performClick();
        return transfer;
    }

    @Test
    public void aTransferMovesTheBalance() {
        double mine = distributor.balance, theirs = retailer.balance;
        // The PIN the app holds for the logged-in user, so this transfer passes the PIN check and
        // reaches the confirmation dialog.
        TopupTransfer transfer = fillTransfer(AppPrefs.getSmsPin());
        assertTrue(TestSupport.dialogMessage().startsWith("Are you sure you want to transfer money?"));
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // The receipt layout becomes visible only after the server's reply, so it is polled.
        TestSupport.waitFor("the receipt", () -> transfer.confirmLayout.getVisibility() == View.VISIBLE);
        // The receipt shows the retailer's new balance with two decimals; if theirs were 1000, it
        // must read "1500.00".
        assertEquals(String.format("%.2f", theirs + 500), transfer.balanceText.getText().toString());
        // The backend must move exactly 500 from one member to the other, within 0.001.
        assertEquals(mine - 500, distributor.balance, 0.001);
        assertEquals(theirs + 500, retailer.balance, 0.001);
    }

    @Test
    public void aWrongPinRefusesTheTransfer() {
        double mine = distributor.balance;
        fillTransfer("9999");
        // A wrong PIN leads to the app's shared validation error message.
        assertEquals(TestSupport.dialogMessage(), com.norvalia.BasePage.validationError);
        // No money moves on a refused PIN.
        assertEquals(mine, distributor.balance, 0.001);
    }

    @Test
    public void anAmountThatIsNoNumberGetsTheAmountMessage() {
        TopupTransfer transfer = Robolectric.buildActivity(TopupTransfer.class).setup().get();
        pick(transfer.firmField, retailer.firm);
        // A lone "." is not a number, so the transfer screen stops at its amount check.
        transfer.amountField.setText(".");
        transfer.findViewById(R.id.transfer_button).performClick();
        assertEquals(transfer.getString(R.string.plsentercrectamnt), TestSupport.dialogMessage());

        VoucherEntry entry = Robolectric.buildActivity(VoucherEntry.class).setup().get();
        // The member is typed in directly rather than picked from the suggestions.
        entry.memberSearch.setText(retailer.firm);
        entry.refNoInput.setText("CASH-78");
        // An eleven-digit amount gets the same amount message as a non-number.
        entry.amountInput.setText("99999999999");
        entry.remarksInput.setText("Cash received");
        entry.voucherButton.performClick();
        assertEquals(entry.getString(R.string.plsentercrectamnt), TestSupport.dialogMessage());

        TopupRequest request = Robolectric.buildActivity(TopupRequest.class).setup().get();
        // The bank list is filled from the server; the test expects exactly two banks.
        TestSupport.waitFor("the banks", () -> request.bankListView.getCount() == 2);
        request.amountInput.setText(".");
        // Tapping the first bank with an amount that is not a number shows plsenteramnt, a
        // different string from the one the two screens above use.
        request.bankListView.performItemClick(null, 0, 0);
        assertEquals(request.getString(R.string.plsenteramnt), TestSupport.dialogMessage());
    }

    @Test
    public void aLeftScreenLetsGoOfItsViews() {
        // Each screen is created fully and then destroyed.
        Robolectric.buildActivity(MyLedger.class).setup().destroy();
        Robolectric.buildActivity(MemberLedger.class).setup().destroy();
        Robolectric.buildActivity(VoucherEntry.class).setup().destroy();
        Robolectric.buildActivity(VoucherReportsInput.class, new Intent().putExtra("activity_name", "Homepage")).setup().destroy();
        Robolectric.buildActivity(ComplaintStatus.class).setup().destroy();
        Robolectric.buildActivity(OSerRptInput.class).setup().destroy();
        ActivityController<TransactionReportInput> report = Robolectric.buildActivity(TransactionReportInput.class).setup();
        // Opening the from-date picker first makes the report screen fill its static date text
        // field before it is destroyed.
        report.get().findViewById(R.id.reportFromDate).performClick();
        report.destroy();
        // After destruction all seven static view fields must be null; nCopies(7, null) is a list
        // of seven nulls compared element by element.
        assertEquals(Collections.nCopies(7, null), Arrays.asList(MyLedger.fromDateView, MemberLedger.toDateView,
                VoucherEntry.dateView, VoucherReportsInput.fromDateView, ComplaintStatus.complaintDateField,
                OSerRptInput.fromDateText, TransactionReportInput.dateText));
    }

    @Test
    public void aVoucherLowersTheOutstandingAndShowsInTheVoucherReport() {
        // The outstanding map gives each member id a pair, and the amount shown is element 0 minus
        // element 1; a pair of 5000 and 1200 reads "3800.00".
        double before = DistributorOps.outstanding.get(retailer.id)[0] - DistributorOps.outstanding.get(retailer.id)[1];
        VoucherEntry entry = Robolectric.buildActivity(VoucherEntry.class).setup().get();
        pick(entry.memberSearch, retailer.firm);
        // Picking a member fetches the outstanding amount and then shows the top-up layout, so the
        // test polls its visibility.
        TestSupport.waitFor("the outstanding", () -> entry.topupLayout.getVisibility() == View.VISIBLE);
        assertEquals(String.format("%.2f", before), entry.outstandingView.getText().toString());
        entry.refNoInput.setText("CASH-77");
        entry.amountInput.setText("1000");
        entry.remarksInput.setText("Cash received");
        entry.voucherButton.performClick();
        assertTrue(TestSupport.awaitDialog().startsWith("Voucher saved"));
        double after = DistributorOps.outstanding.get(retailer.id)[0] - DistributorOps.outstanding.get(retailer.id)[1];
        // A voucher of 1000 must lower the outstanding amount by exactly 1000.
        assertEquals(before - 1000, after, 0.001);
        ReportList menu = reports();
        MemberOutstanding report = open(menu, (ListView) menu.findViewById(R.id.list_report), 3, MemberOutstanding.class);
        // The member outstanding report must show the new figure with two decimals.
        assertTrue(rowTexts((ListView) report.findViewById(R.id.listMoutstanding)).contains(String.format("%.2f", after)));

        VoucherReportsInput input = Robolectric.buildActivity(VoucherReportsInput.class,
                new Intent().putExtra("activity_name", "Homepage")).setup().get();
        input.findViewById(R.id.btn).performClick();
        VoucherReports vouchers = TestSupport.launch(VoucherReports.class, TestSupport.nextStarted(input));
        String rows = rowTexts((ListView) vouchers.findViewById(R.id.listVoucher));
        // The voucher's reference and its amount with two decimals must appear in the voucher
        // report's rows.
        assertTrue(rows, rows.contains("CASH-77") && rows.contains("1000.00"));
    }

    @Test
    public void aTopupRequestShowsInMyRequests() {
        TopupRequest request = Robolectric.buildActivity(TopupRequest.class).setup().get();
        TestSupport.waitFor("the banks", () -> request.bankListView.getCount() == 2);
        request.amountInput.setText("2000");
        // Entering 2000 and tapping the first bank asks for confirmation, which the next line
        // accepts.
        request.bankListView.performItemClick(null, 0, 0);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Top-up request submitted", TestSupport.awaitDialog());

        TopupRequestList list = Robolectric.buildActivity(TopupRequestList.class).setup().get();
        TestSupport.waitFor("my requests", () -> list.requestListView.getCount() > 0);
        String rows = rowTexts(list.requestListView);
        // A request row joins the bank, the amount with two decimals and the status "Pending",
        // separated by two spaces.
        assertTrue(rows, rows.contains("State Bank  2000.00  Pending"));
    }
}
