/*
 * Drives the gas-service bill payment screen as a logged-in retailer and checks two refusals made
 * on the phone before any payment is recorded. The test first takes the retailer's balance and the
 * number of recorded transactions. It then submits an amount too large for the field, and after
 * that a valid amount with a wrong SMS PIN. At the end, the count and the balance must both be
 * unchanged.
 */
package com.gallelin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;

import com.norvalia.BasePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.RechargeOps;
import backend.State;

/** A payment with a wrong SMS PIN is refused on the phone: the message shows and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class SmsPinCheckTest {

    @Test
    public void wrongPinStopsTheBillPayment() {
        State.Member retailer = TestSupport.retailer();
        HomePage home = TestSupport.login(retailer);
        // The service list loads asynchronously after login, so the test waits for more than one
        // entry before the spinner selection below runs.
        TestSupport.waitFor("the service list", () -> home.getServiceList(home.getString(R.string.gasserviceid), 0).size() > 1);
        // Both snapshots are taken after login, so the final asserts compare only what the payment
        // attempt itself could change.
        double balance = retailer.balance;
        int sent = RechargeOps.transactions.size();

        Intent intent = new Intent(home, OServicesInput.class).putExtra("ServiceId", home.getString(R.string.gasserviceid));
        OServicesInput screen = Robolectric.buildActivity(OServicesInput.class, intent).setup().get();
        ReportJobsTest.select((Spinner) screen.findViewById(R.id.oService), "City Gas");
        ReportJobsTest.type(screen, R.id.cust_id_no, "CG-7781");
        ReportJobsTest.type(screen, R.id.bill_no, "B-2207");
        ReportJobsTest.type(screen, R.id.mobile, "9812345670");
        // an amount too large for a whole number gets the amount message first
        ReportJobsTest.type(screen, R.id.amnt, "99999999999");
        screen.findViewById(R.id.btnoservices).performClick();
        assertEquals(screen.getString(R.string.plsentercrectamnt), TestSupport.dialogMessage());
        // Clears the recorded dialogs. Without this, awaitDialog below would return at once with
        // the amount message from the first submit instead of waiting for the PIN message.
        ShadowDialog.reset();
        ReportJobsTest.type(screen, R.id.amnt, "250");
        ReportJobsTest.type(screen, R.id.smspin, "4321");
        screen.findViewById(R.id.btnoservices).performClick();

        assertEquals(BasePage.invalidPinMessage, TestSupport.awaitDialog());
        // An equal count means the backend recorded no transaction for this payment.
        assertEquals(sent, RechargeOps.transactions.size());
        assertEquals(balance, retailer.balance, 0.001);
    }
}
