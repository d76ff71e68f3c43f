/*
 * Drives the online recharge screens under Robolectric and checks their effects by reading the
 * backend objects directly: the logged-in member's balance and discount, and the newest entry of
 * RechargeOps.transactions. Each test starts from logIn, fills a screen's fields with type, and
 * then usually goes through submitAndConfirm. That helper clicks submit, accepts the confirmation
 * dialog through press, and waits for the answer dialog's text. The redeem test instead opens the
 * RedeemDialog fragment from the home grid. The shadow dialog registries are reset before each
 * step whose answer is read as "the latest dialog", so a stale dialog is never mistaken for the
 * new one.
 */
package com.gallelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.norvalia.AppData;
import com.norvalia.model.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.RechargeOps;
import backend.State;

/** The online recharge jobs (prepaid, postpaid, DTH, new DTH connection) through their screens. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {
    /**
     * The member logged in before each test; tests copy its balance and discount first and compare
     * them afterwards to measure the change.
     */
    State.Member retailer;
    HomePage home;

    @Before
    public void logIn() {
        // The home page's operator list for these arguments must be non-empty before any screen is
        // built, because the screens below select services from it.
        retailer = TestSupport.retailer();
        home = TestSupport.login(retailer);
        TestSupport.waitFor("the service list", () -> home.getOperatorList(home, "1", "pr", "").size() > 0);
    }

    /**
     * Sets the text directly, with no key events; the id must belong to an EditText on that
     * screen, or the cast throws ClassCastException.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Presses a button of the latest dialog. */
    static void press(int button) {
        // The dialog is taken before the reset, so it is still reachable afterwards. Resetting
        // both registries means later latest-dialog lookups see only dialogs shown after this
        // click.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        dialog.getButton(button).performClick();
        // Runs the main looper's queued tasks so the button's handler and anything it posts finish
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits a filled recharge form, confirms, and returns the server's answer as shown. */
    static String submitAndConfirm(Activity screen, int submitId) {
        // The click shows a confirmation dialog, which press accepts; that reset leaves
        // dialogMessage null until a new dialog appears.
        screen.findViewById(submitId).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // A message starting with "Operator :" is treated as still the confirmation summary, so
        // the wait ends only on a different message, the server's answer.
        TestSupport.waitFor("the answer", () -> TestSupport.dialogMessage() != null
                && !TestSupport.dialogMessage().startsWith("Operator :"));
        return TestSupport.dialogMessage();
    }

    @Test
    public void redeemTileRaisesTheBalanceAndHomeShowsIt() {
        // Redeeming 50 should move exactly that much from discount to balance, so both starting
        // values are kept.
        double balance = retailer.balance, discount = retailer.discount;
        // Scans the menu items for the redeem title; if none matches, get runs past the end and
        // throws IndexOutOfBoundsException.
        int tile = 0;
        while (AppData.menuItems.get(tile).title != R.string.redeem) tile++;
        // A fresh tile view is built from the adapter and clicked, so the tile's own click
        // handling runs. executePendingTransactions then commits the fragment so the tag lookup
        // finds it.
        home.gridView.getAdapter().getView(tile, null, home.gridView).performClick();
        home.getFragmentManager().executePendingTransactions();
        RedeemDialog dialog = (RedeemDialog) home.getFragmentManager().findFragmentByTag("RedeemDialog");
        // "." is not a usable amount, so the dialog must answer with the enter-amount message and
        // change nothing.
        dialog.amountInput.setText(".");
        dialog.rejectButton.performClick();
        assertEquals(home.getString(R.string.plsenteramnt), TestSupport.dialogMessage());
        // Clears the error dialog so awaitDialog waits for the balance answer rather than
        // returning the old message.
        ShadowDialog.reset();
        dialog.amountInput.setText("50");
        dialog.rejectButton.performClick();
        // Two decimals, for example a balance of 1000 gives "1050.00". The dialog joins label and
        // value with " : " while the action bar subtitle uses ": ", and both forms are asserted.
        String shown = String.format("%.2f", balance + 50);
        assertEquals(home.getString(R.string.bal) + " : " + shown, TestSupport.awaitDialog());
        assertEquals(balance + 50, retailer.balance, 0.001);
        assertEquals(discount - 50, retailer.discount, 0.001);
        assertEquals(home.getString(R.string.bal) + ": " + shown, home.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void prepaidRechargeSucceedsAndBalanceDrops() {
        // The prepaid flow should deduct exactly the typed amount of 10 from the member's balance.
        double before = retailer.balance;
        Prepaid screen = Robolectric.buildActivity(Prepaid.class).setup().get();
        type(screen, R.id.pCustomermobile, "9876543210");
        type(screen, R.id.pAmount, "10");
        type(screen, R.id.pPin, "1234");
        String answer = submitAndConfirm(screen, R.id.button4);

        assertTrue(answer, answer.startsWith("Recharge successful"));
        assertEquals(before - 10, retailer.balance, 0.001);
        // The newest transaction is the one this submit recorded; its customer number, service and
        // Trn No must match what the screen sent and showed.
        RechargeOps.Txn t = RechargeOps.transactions.get(RechargeOps.transactions.size() - 1);
        assertEquals("9876543210", t.customerNo);
        assertEquals("Airtel", t.service.name);
        assertTrue(answer.contains("Trn No: " + t.no));
        // The balance the app stores in its preferences must equal the backend balance formatted
        // to two decimals.
        assertEquals(String.format("%.2f", retailer.balance), AppPrefs.getBalance());
        // OK clears the form
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", ((EditText) screen.findViewById(R.id.pCustomermobile)).getText().toString());
    }

    @Test
    public void emptyMobileOrAmountShowsTheMessageAndSendsNothing() {
        // The count is taken first; an unchanged count at the end shows neither refused submit
        // recorded a transaction.
        int sent = RechargeOps.transactions.size();
        Prepaid screen = Robolectric.buildActivity(Prepaid.class).setup().get();
        // The mobile number is left empty, so its message is expected even though an amount is
        // filled.
        type(screen, R.id.pAmount, "10");
        screen.findViewById(R.id.button4).performClick();
        assertEquals(screen.getString(R.string.plsentermobileno), TestSupport.dialogMessage());

        type(screen, R.id.pCustomermobile, "9876543210");
        type(screen, R.id.pAmount, "");
        screen.findViewById(R.id.button4).performClick();
        // With the mobile number filled and the amount emptied, the check moves on to the amount
        // message.
        assertEquals(screen.getString(R.string.plsenteramnt), TestSupport.dialogMessage());
        assertEquals(sent, RechargeOps.transactions.size());
    }

    @Test
    public void postpaidBillPayment() {
        double before = retailer.balance;
        Postpaid screen = Robolectric.buildActivity(Postpaid.class).setup().get();
        ((Spinner) screen.findViewById(R.id.oprList)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(screen, R.id.pCustomermobile, "9123456780");
        type(screen, R.id.pAmount, "450");
        type(screen, R.id.pPin, "1234");
        // The postpaid screen submits with button2, not button4 as the prepaid and DTH screens do.
        String answer = submitAndConfirm(screen, R.id.button2);

        assertTrue(answer, answer.startsWith("Bill payment successful"));
        RechargeOps.Txn t = RechargeOps.transactions.get(RechargeOps.transactions.size() - 1);
        assertEquals("Vodafone Postpaid", t.service.name);
        assertEquals(before - 450, retailer.balance, 0.001);
    }

    @Test
    public void dthRecharge() {
        double before = retailer.balance;
        DTH screen = Robolectric.buildActivity(DTH.class).setup().get();
        // The DTH customer number goes into the same pCustomermobile field the mobile screens use.
        type(screen, R.id.pCustomermobile, "300012345");
        type(screen, R.id.pAmount, "299");
        type(screen, R.id.pPin, "1234");
        String answer = submitAndConfirm(screen, R.id.button4);

        assertTrue(answer, answer.startsWith("Recharge successful"));
        RechargeOps.Txn t = RechargeOps.transactions.get(RechargeOps.transactions.size() - 1);
        assertEquals("Tata Sky", t.service.name);
        assertEquals("300012345", t.customerNo);
        assertEquals(before - 299, retailer.balance, 0.001);
    }

    @Test
    public void dthConnectionRequestThroughTheCustomerScreen() {
        double before = retailer.balance;
        DTHActivation_connection screen = Robolectric.buildActivity(DTHActivation_connection.class).setup().get();
        Spinner plans = (Spinner) screen.findViewById(R.id.dthPlan);
        // The plan spinner is filled after the screen opens, so the test waits until its adapter
        // holds 3 entries before selecting.
        TestSupport.waitFor("the plans", () -> plans.getAdapter() != null && plans.getAdapter().getCount() == 3);
        plans.setSelection(1);
        // Idling lets the selection listener copy the chosen plan's name into planNameText.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Starter Pack", screen.planNameText.getText().toString());
        ((RadioButton) screen.findViewById(R.id.one)).setChecked(true);
        screen.findViewById(R.id.btnDthNext).performClick();

        // Next starts the customer screen for a result; its intent is launched by hand, because
        // Robolectric records the start without opening the activity.
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        DTHActivation_customer customer = TestSupport.launch(DTHActivation_customer.class, next);
        type(customer, R.id.dthCustName, "Asha Patil");
        type(customer, R.id.dthCustMobile, "9988776655");
        type(customer, R.id.dthCustAddress, "4 Hill Road");
        type(customer, R.id.dthCustCity, "Pune");
        type(customer, R.id.dthCustPincode, "411001");
        type(customer, R.id.dthCustPin, "1234");
        // Activate shows the answer directly, with no confirmation dialog in between, so
        // awaitDialog reads it straight away.
        customer.findViewById(R.id.btnDthActivate).performClick();
        String answer = TestSupport.awaitDialog();

        assertTrue(answer, answer.startsWith("DTH connection request accepted"));
        RechargeOps.Txn t = RechargeOps.transactions.get(RechargeOps.transactions.size() - 1);
        assertEquals("Tata Sky", t.service.name);
        assertEquals("9988776655", t.customerNo);
        // No amount is typed on either screen, yet the expected deduction is 500.
        assertEquals(before - 500, retailer.balance, 0.001);
        press(DialogInterface.BUTTON_POSITIVE);
        // Accepting the answer must end the customer screen with RESULT_OK for the screen that
        // started it.
        assertEquals(Activity.RESULT_OK, shadowOf(customer).getResultCode());
    }
}
