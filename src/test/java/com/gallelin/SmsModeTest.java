/*
 * Checks the SMS-mode screens by reading the last text captured by Robolectric's ShadowSmsManager,
 * comparing its destination and exact body. Before each test the member logs in, SEND_SMS is
 * granted to the application, and the captured SMS is cleared, so a screen that sends nothing
 * leaves lastSms null. Screens are filled with type and submitted, a confirmation dialog is
 * accepted with confirm, and screens that ask for SEND_SMS at runtime get the grant through
 * grantRequested. One test also counts SMS_SENT receivers on the application to check that
 * repeated sends register one receiver per screen and that destroying the screens removes them.
 */
package com.gallelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

import backend.State;

/** SMS mode: each screen sends the SMS its code builds to the SMS number the login gave. */
@RunWith(RobolectricTestRunner.class)
public class SmsModeTest {
    State.Member retailer;

    @Before
    public void loginAndGrantSms() {
        retailer = TestSupport.retailer();
        // The login supplies the SMS number that assertSms expects as the destination.
        TestSupport.login(retailer);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // Without clearing, an SMS captured by an earlier step could satisfy assertSms or break
        // assertNull.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    private static ShadowSmsManager.TextSmsParams lastSms() {
        // Returns null when nothing has been sent since the last clear, which assertNull relies
        // on.
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    private static void assertSms(String text) {
        // The destination must be the SMS number the login gave; the body is compared as exact
        // text.
        assertEquals("9000000099", lastSms().getDestinationAddress());
        assertEquals(text, lastSms().getText());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void confirm() {
        // Accepts the latest alert dialog, then drains the main looper so the send it triggers
        // runs before any assertion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's answer to the screen's SEND_SMS request: granted. */
    private static void grantRequested(Activity screen, int code) {
        // The screen must have requested SEND_SMS first. The test then calls the screen's callback
        // directly with the given request code and a granted result, as the system would.
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(code, new String[]{Manifest.permission.SEND_SMS},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void balanceFromTheSmsTabMenu() {
        ActivityController<LoginEnquiryTab> opened = Robolectric.buildActivity(LoginEnquiryTab.class).setup();
        LoginEnquiryTab login = opened.get();
        TabLayout tabs = (TabLayout) login.findViewById(R.id.loginTabs);
        // Selecting the second tab starts the SMS menu, which is launched by hand from the
        // recorded intent.
        tabs.getTabAt(1).select();
        SMSActivityList menu = TestSupport.launch(SMSActivityList.class, TestSupport.nextStarted(login));
        ListView list = (ListView) menu.findViewById(R.id.item_list);
        // Position 3 of the menu opens the common screen used for the balance request; the clicked
        // view is passed as null.
        list.performItemClick(null, 3, 3);
        SMSCommonActivity screen = TestSupport.launch(SMSCommonActivity.class, TestSupport.nextStarted(menu));
        type(screen, R.id.pPin, "1234");
        screen.findViewById(R.id.button).performClick();
        assertSms("BAL 1234");

        // Back to the login screen: the login tab again, with its form
        opened.pause().resume();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginForm).getVisibility());
    }

    @Test
    public void prepaidRecharge() {
        SMSPrepaid screen = TestSupport.launch(SMSPrepaid.class, new Intent());
        ((Spinner) screen.findViewById(R.id.oprList)).setSelection(1);
        type(screen, R.id.pCustomermobile, "9876543210");
        type(screen, R.id.pAmount, "100");
        type(screen, R.id.pPin, "1234");
        screen.findViewById(R.id.button4).performClick();
        confirm();
        // The expected body is a leading keyword followed by the number, amount and PIN, separated
        // by spaces.
        assertSms("A 9876543210 100 1234");
    }

    @Test
    public void postpaidBill() {
        SMSPostpaid screen = TestSupport.launch(SMSPostpaid.class, new Intent());
        ((Spinner) screen.findViewById(R.id.oprList)).setSelection(1);
        type(screen, R.id.pCustomermobile, "9876543210");
        type(screen, R.id.pAmount, "499");
        type(screen, R.id.pPin, "1234");
        screen.findViewById(R.id.button2).performClick();
        confirm();
        // Postpaid sends only after its runtime permission request is answered, so the grant comes
        // after the confirmation.
        grantRequested(screen, 33);
        assertSms("BB 9876543210 499 1234");
    }

    @Test
    public void dthRechargeToSunTvAsTopup() {
        SMSDTH screen = TestSupport.launch(SMSDTH.class, new Intent());
        ((Spinner) screen.findViewById(R.id.oprList)).setSelection(6);
        type(screen, R.id.pCustomermobile, "1234567890");
        type(screen, R.id.pAmount, "300");
        type(screen, R.id.pPin, "1234");
        screen.findViewById(R.id.button4).performClick();
        confirm();
        assertSms("ST 1234567890 300 1234");
    }

    private static int sentReceivers() {
        // Counts the receivers registered on the application for the "SMS_SENT" action.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("SMS_SENT")).size();
    }

    /** Each SMS screen sends twice, keeps one SMS_SENT receiver, and lets it go when it is left. */
    @Test
    public void repeatedSendsKeepOneReceiverThatGoesWithTheScreen() {
        // All six screens are built and set up before sending; the balance screen needs the smsreq
        // extra set to balance.
        ActivityController<SMSDTH> dth = Robolectric.buildActivity(SMSDTH.class, new Intent()).setup();
        ActivityController<SMSPostpaid> postpaid = Robolectric.buildActivity(SMSPostpaid.class, new Intent()).setup();
        ActivityController<SMSPrepaid> prepaid = Robolectric.buildActivity(SMSPrepaid.class, new Intent()).setup();
        ActivityController<SMSCommonActivity> balance = Robolectric.buildActivity(SMSCommonActivity.class,
                new Intent().putExtra("smsreq", "balance")).setup();
        ActivityController<SMSTrnStatus> status = Robolectric.buildActivity(SMSTrnStatus.class, new Intent()).setup();
        ActivityController<SMSComplaintRegstr> complaint = Robolectric.buildActivity(SMSComplaintRegstr.class, new Intent()).setup();
        // Each screen sends twice, so a screen that added a receiver on every send would leave
        // more than six.
        for (int i = 0; i < 2; i++) {
            ((Spinner) dth.get().findViewById(R.id.oprList)).setSelection(6);
            type(dth.get(), R.id.pCustomermobile, "1234567890");
            type(dth.get(), R.id.pAmount, "300");
            type(dth.get(), R.id.pPin, "1234");
            dth.get().findViewById(R.id.button4).performClick();
            confirm();
            ((Spinner) postpaid.get().findViewById(R.id.oprList)).setSelection(1);
            type(postpaid.get(), R.id.pCustomermobile, "9876543210");
            type(postpaid.get(), R.id.pAmount, "499");
            type(postpaid.get(), R.id.pPin, "1234");
            postpaid.get().findViewById(R.id.button2).performClick();
            confirm();
            grantRequested(postpaid.get(), 33);
            ((Spinner) prepaid.get().findViewById(R.id.oprList)).setSelection(1);
            type(prepaid.get(), R.id.pCustomermobile, "9876543210");
            type(prepaid.get(), R.id.pAmount, "100");
            type(prepaid.get(), R.id.pPin, "1234");
            prepaid.get().findViewById(R.id.button4).performClick();
            confirm();
            type(balance.get(), R.id.pPin, "1234");
            balance.get().findViewById(R.id.button).performClick();
            type(status.get(), R.id.txnid, "TRN1001");
            type(status.get(), R.id.pPin, "1234");
            status.get().findViewById(R.id.button).performClick();
            ((Spinner) complaint.get().findViewById(R.id.compspinner)).setSelection(2);
            type(complaint.get(), R.id.compdtls, "late");
            type(complaint.get(), R.id.ePin, "1234");
            complaint.get().findViewById(R.id.button1).performClick();
            grantRequested(complaint.get(), 33);
        }
        // The complaint screen sends last in each round, so its text is the last SMS captured.
        assertSms("CMP late 2 1234");
        // Six receivers means exactly one per screen after two rounds of sends.
        assertEquals(6, sentReceivers());
        for (ActivityController<?> screen : new ActivityController<?>[]{dth, postpaid, prepaid, balance, status, complaint})
            screen.destroy();
        // Destroying the screens must unregister every receiver, leaving none.
        assertEquals(0, sentReceivers());
    }

    @Test
    public void dthWithShortPinSendsNothing() {
        SMSDTH screen = TestSupport.launch(SMSDTH.class, new Intent());
        ((Spinner) screen.findViewById(R.id.oprList)).setSelection(1);
        type(screen, R.id.pCustomermobile, "1234567890");
        type(screen, R.id.pAmount, "300");
        type(screen, R.id.pPin, "12");
        screen.findViewById(R.id.button4).performClick();
        // A two-digit PIN gets the PIN-digits message and nothing is sent.
        assertEquals(screen.getString(R.string.plsdigitsmspin), TestSupport.dialogMessage());
        assertNull(lastSms());

        // an amount too large for a whole number gets the amount message, on each recharge screen
        type(screen, R.id.pAmount, "99999999999");
        screen.findViewById(R.id.button4).performClick();
        assertEquals(screen.getString(R.string.plsentercrectamnt), TestSupport.dialogMessage());
        // The prepaid and postpaid forms are left without a PIN, and the expected message is still
        // the amount one.
        SMSPrepaid prepaid = TestSupport.launch(SMSPrepaid.class, new Intent());
        ((Spinner) prepaid.findViewById(R.id.oprList)).setSelection(1);
        type(prepaid, R.id.pCustomermobile, "9876543210");
        type(prepaid, R.id.pAmount, "99999999999");
        prepaid.findViewById(R.id.button4).performClick();
        assertEquals(screen.getString(R.string.plsentercrectamnt), TestSupport.dialogMessage());
        SMSPostpaid postpaid = TestSupport.launch(SMSPostpaid.class, new Intent());
        ((Spinner) postpaid.findViewById(R.id.oprList)).setSelection(1);
        type(postpaid, R.id.pCustomermobile, "9876543210");
        type(postpaid, R.id.pAmount, "99999999999");
        postpaid.findViewById(R.id.button2).performClick();
        assertEquals(screen.getString(R.string.plsentercrectamnt), TestSupport.dialogMessage());
        // None of the four refused submits may have sent an SMS.
        assertNull(lastSms());
    }

    @Test
    public void transactionStatus() {
        SMSTrnStatus screen = TestSupport.launch(SMSTrnStatus.class, new Intent());
        type(screen, R.id.txnid, "TRN1001");
        type(screen, R.id.pPin, "1234");
        screen.findViewById(R.id.button).performClick();
        // With a transaction id, the body is a status keyword, the id and the PIN.
        assertSms("STATUS TRN1001 1234");

        // by mobile number the PIN is needed too
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        type(screen, R.id.status_mobile, "9876543210");
        screen.findViewById(R.id.button).performClick();
        assertEquals(screen.getString(R.string.plsentersmspin), TestSupport.dialogMessage());
        assertNull(lastSms());
    }

    @Test
    public void complaint() {
        SMSComplaintRegstr screen = TestSupport.launch(SMSComplaintRegstr.class, new Intent());
        ((Spinner) screen.findViewById(R.id.compspinner)).setSelection(2);
        type(screen, R.id.compdtls, "late");
        type(screen, R.id.ePin, "1234");
        screen.findViewById(R.id.button1).performClick();
        grantRequested(screen, 33);
        assertSms("CMP late 2 1234");
    }
}
