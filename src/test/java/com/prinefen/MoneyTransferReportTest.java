/*
 * Checks the money-transfer report, enquiry and refund screens against transfers made earlier in
 * the same test through the send screen. Each test makes its transfers with MtSteps and launches a
 * new MoneyTransferHome. It opens the screen by grid index: 5 for the report, 3 for enquiry, 4 for
 * refunds. It then submits through the action_submit menu item and waits for the adapter the reply
 * creates. Refund tests read OTPs from the backend's transfer records so they can type the right
 * one or a wrong one.
 */
package com.prinefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallelin.MoneyTransferHome;
import com.gallelin.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import backend.MoneyTransferOps;

/** Issue 16: transfer report by dates and status, enquiry, refund of a failed transfer. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferReportTest {

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Two transfers of the seeded sender: 1000 to Anita Rao (done), 300 to Mohan Lal's closed account (failed). */
    private static String[] twoTransfers(MoneyTransferSend send) {
        return new String[]{MtSteps.transfer(send, 0, "1000"), MtSteps.transfer(send, 1, "300")};
    }

    private static MoneyTransferReport report(MoneyTransferHome home, int gridEntry, int statusPosition) {
        MtSteps.tapGrid(home, gridEntry);
        MoneyTransferReport report = MtSteps.open(home, MoneyTransferReport.class);
        // The status is chosen by spinner position before submitting. Position 0 returns every
        // transfer and 3 only failed ones, as the asserts below show.
        report.statusSpinner.setSelection(statusPosition);
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        // statusAdapter stays null until the reply arrives, so its appearance marks the report as
        // loaded.
        TestSupport.waitFor("the report", () -> report.statusAdapter != null);
        return report;
    }

    @Test
    public void reportListsTheTransfersBetweenTheDatesByStatus() {
        MoneyTransferSend send = MtSteps.sendScreen();
        String[] tids = twoTransfers(send);
        MoneyTransferHome home = com.gallelin.TestSupport.launch(MoneyTransferHome.class, new android.content.Intent());
        // Grid entry 5 with status position 0 returns both transfers, the successful one first.
        MoneyTransferReport all = report(home, 5, 0);
        assertEquals(2, all.statusAdapter.getCount());
        // Calling the pager adapter's instantiateItem builds a card view directly, so its fields
        // can be read without swiping.
        View first = (View) all.statusAdapter.instantiateItem(all.pager, 0);
        assertEquals(tids[0], text(first, R.id.mt_trnid));
        assertEquals("Success", text(first, R.id.mt_status));
        // Amounts are shown with two decimals: 1000 becomes 1000.00.
        assertEquals("1000.00", text(first, R.id.mt_amount));

        MoneyTransferReport failed = report(home, 5, 3);
        assertEquals(1, failed.statusAdapter.getCount());
        View card = (View) failed.statusAdapter.instantiateItem(failed.pager, 0);
        assertEquals(tids[1], text(card, R.id.mt_trnid));
        assertEquals("Mohan Lal", text(card, R.id.mt_rec_name));
        assertEquals("Failed", text(card, R.id.mt_status));
    }

    @Test
    public void enquiryShowsTheTransfersStatus() {
        MoneyTransferSend send = MtSteps.sendScreen();
        String tid = MtSteps.transfer(send, 0, "400");
        MoneyTransferHome home = com.gallelin.TestSupport.launch(MoneyTransferHome.class, new android.content.Intent());
        MoneyTransferReport enquiry = report(home, 3, 0);
        // Grid entry 3 opens the same MoneyTransferReport class, titled Enquiry.
        assertEquals("Enquiry", String.valueOf(enquiry.getSupportActionBar().getTitle()));
        View card = (View) enquiry.statusAdapter.instantiateItem(enquiry.pager, 0);
        card.findViewById(R.id.loading_btn).performClick();
        // Other alerts may already be showing, so the wait is for one that names this transfer id.
        TestSupport.waitFor("the enquiry", () -> MtSteps.alertMessage() != null && MtSteps.alertMessage().startsWith("Transaction " + tid));
        assertEquals("Transaction " + tid + " of Rs. 400.00 to Anita Rao: Success (Transferred)", MtSteps.alertMessage());
    }

    @Test
    public void emptyRepliesShowAnError() {
        MtSteps.transfer(MtSteps.sendScreen(), 0, "400");
        MoneyTransferHome home = com.gallelin.TestSupport.launch(MoneyTransferHome.class, new android.content.Intent());
        MtSteps.tapGrid(home, 3);
        MoneyTransferReport enquiry = MtSteps.open(home, MoneyTransferReport.class);
        // The transaction report and the enquiry each get an empty reply in turn, with codes 411
        // and 361. After the first error is confirmed, the report is submitted again normally so
        // that a card exists for the enquiry.
        assertEquals("411  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_TransactionReport", () -> enquiry.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit))));
        MtSteps.confirm();
        enquiry.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        TestSupport.waitFor("the report", () -> enquiry.statusAdapter != null);
        View card = (View) enquiry.statusAdapter.instantiateItem(enquiry.pager, 0);
        assertEquals("361  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_TransactionInquiry", () -> card.findViewById(R.id.loading_btn).performClick()));
    }

    @Test
    public void refundsQueuedTogetherEachSendTheirOwnTransfer() {
        MoneyTransferSend send = MtSteps.sendScreen();
        MtSteps.transfer(send, 1, "300");
        MtSteps.transfer(send, 1, "200");
        MoneyTransferHome home = com.gallelin.TestSupport.launch(MoneyTransferHome.class, new android.content.Intent());
        MtSteps.tapGrid(home, 4);
        MoneyTransferRefund refund = MtSteps.open(home, MoneyTransferRefund.class);
        ((EditText) refund.findViewById(R.id.senderMob)).setText(MtSteps.SENDER);
        refund.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        TestSupport.waitFor("the failed transfers", () -> refund.refundFilter != null);
        // Both refunds are made before the first is sent, as when Volley's threads are busy.
        com.android.volley.RequestQueue queue = com.norvalia.AppController.getInstance().getRequestQueue();
        // Stopping Volley's queue holds both refund requests unsent, so both cards are filled and
        // clicked before either reply. Restarting the queue sends them together. The first card's
        // transfer must then end Refunded, which holds only if its request kept its own transfer.
        queue.stop();
        String first = null;
        for (int i = 0; i < 2; i++) {
            View card = (View) refund.refundFilter.instantiateItem(refund.pager, i);
            if (i == 0) first = text(card, R.id.mt_trnid);
            ((EditText) card.findViewById(R.id.edit_otp)).setText(MoneyTransferOps.transfer(text(card, R.id.mt_trnid)).refundOtp);
            card.findViewById(R.id.loading_btn).performClick();
        }
        queue.start();
        MoneyTransferOps.Transfer t = MoneyTransferOps.transfer(first);
        TestSupport.waitFor("the first card's refund", () -> "Refunded".equals(t.status));
    }

    @Test
    public void refundWithTheRightOtpCreditsTheBalance() {
        MoneyTransferSend send = MtSteps.sendScreen();
        String tid = MtSteps.transfer(send, 1, "300");
        double afterFailure = MtSteps.retailer().balance;
        MoneyTransferHome home = com.gallelin.TestSupport.launch(MoneyTransferHome.class, new android.content.Intent());
        MtSteps.tapGrid(home, 4);
        MoneyTransferRefund refund = MtSteps.open(home, MoneyTransferRefund.class);
        ((EditText) refund.findViewById(R.id.senderMob)).setText(MtSteps.SENDER);
        refund.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        TestSupport.waitFor("the failed transfer", () -> refund.refundFilter != null);
        View card = (View) refund.refundFilter.instantiateItem(refund.pager, 0);
        assertEquals(tid, text(card, R.id.mt_trnid));

        card.findViewById(R.id.otp_resend).performClick();
        TestSupport.waitFor("the OTP", () -> "OTP Sent Successfully".equals(TestSupport.latestToast()));
        MoneyTransferOps.Transfer t = MoneyTransferOps.transfer(tid);
        ((EditText) card.findViewById(R.id.edit_otp)).setText("000000".equals(t.refundOtp) ? "111111" : "000000");
        card.findViewById(R.id.loading_btn).performClick();
        TestSupport.waitFor("the refusal", () -> "Invalid OTP".equals(TestSupport.latestToast()));
        // The refused refund leaves the balance at its value after the failed transfer.
        assertEquals(afterFailure, MtSteps.retailer().balance, 0.001);

        ((EditText) card.findViewById(R.id.edit_otp)).setText(t.refundOtp);
        card.findViewById(R.id.loading_btn).performClick();
        TestSupport.waitFor("the refund", () -> TestSupport.latestToast().startsWith("Rs. "));
        // A 300 transfer refunds 310, so 10 more than the amount comes back; the balance check
        // below expects the same 310.
        assertEquals("Rs. 310.00 refunded for " + tid, TestSupport.latestToast());
        assertEquals(afterFailure + 310, MtSteps.retailer().balance, 0.001);
        assertEquals("Refunded", t.status);
    }
}
