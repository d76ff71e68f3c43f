/*
 * Drives the send-money flow under Robolectric through the shared MtSteps helpers. Each test logs
 * in afresh, opens the seeded sender's send screen and goes through the detail and confirm
 * screens. It then checks what the screens show and the backend state in MoneyTransferOps, along
 * with the retailer's balance. That state covers pending transfers, keyed by the reference the
 * confirm screen keeps in statusText, finished transfers and the sender's used limit. Answers are
 * read by noting the latest dialog before a tap, then waiting for a newer dialog that is showing
 * and is not a progress dialog.
 */
package com.prinefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.gallelin.TestSupport;
import com.prinefen.model.ServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.MoneyTransferOps;

/** Issue 15: send money with the transfer OTP, cancel a pending transfer, the receipt. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferSendMoneyTest {

    /**
     * Returns a confirm screen where Send has been pressed and accepted, so a transfer is pending
     * and the OTP entry is visible. The first recipient row is always used, and the reply must
     * start with the OTP notice for the seeded sender.
     */
    private static MoneyTransferSendConfirm waitingForOtp(String amount) {
        MoneyTransferSendConfirm confirm = MtSteps.confirmScreen(MtSteps.sendScreen(), 0, amount);
        assertTrue(MtSteps.send(confirm).startsWith("OTP sent to sender's mobile " + MtSteps.SENDER));
        assertEquals(View.VISIBLE, confirm.otpContainer.getVisibility());
        return confirm;
    }

    @Test
    public void rightOtpDebitsTheBalanceAndShowsTheReceipt() {
        MoneyTransferSendConfirm confirm = waitingForOtp("1000");
        // The balance is taken once the transfer is pending, so the later check measures only what
        // the OTP submission debits.
        double balance = MtSteps.retailer().balance;
        String mid = confirm.statusText;
        // The right code is read from the backend's pending entry for this reference.
        confirm.otpInput.setText(MoneyTransferOps.pending.get(mid).otp);
        // Taken before the tap so that awaitNewDialog skips this dialog and returns the answer to
        // the OTP.
        Dialog before = MtSteps.latestDialog();
        confirm.findViewById(R.id.btn_otp_submit).performClick();
        assertEquals("Rs. 1000.00 sent to Anita Rao. Ref No " + mid, MtSteps.awaitNewDialog(before));
        // Accepting the success dialog must lead the confirm screen to start the receipt screen;
        // open() fails on any other started screen.
        MtSteps.confirm();
        MoneyTransferSendSuccess receipt = MtSteps.open(confirm, MoneyTransferSendSuccess.class);
        assertTrue(((TextView) receipt.findViewById(R.id.tv_PaySuccessDetail)).getText().toString().endsWith(mid));
        assertEquals("1000", ((TextView) receipt.findViewById(R.id.tv_PaySuccessAmount)).getText().toString());
        assertEquals("Anita Rao", ((TextView) receipt.findViewById(R.id.tv_PaySuccessName)).getText().toString());
        // A 1000 transfer takes 1010 from the retailer, 10 more than the amount, while the
        // sender's used limit on the next line grows by the 1000 alone.
        assertEquals(balance - 1010, MtSteps.retailer().balance, 0.001);
        assertEquals(1000, MoneyTransferOps.senders.get(MtSteps.SENDER).used, 0.001);
        // The finished transfer is looked up by the same reference that keyed the pending entry.
        assertEquals("Success", MoneyTransferOps.transfer(mid).status);
    }

    /**
     * A second send screen is built by hand so that it can be destroyed. A goBack broadcast sent
     * afterwards, with a changed remaining limit, must leave its limit text as it was, so a
     * destroyed screen must no longer react to that broadcast.
     */
    @Test
    public void closedSendScreenNoLongerTakesTheLimits() {
        // Called for its fresh login and backend; the screen it returns is not used.
        MtSteps.sendScreen();
        ActivityController<MoneyTransferSend> second = Robolectric.buildActivity(MoneyTransferSend.class).setup();
        TestSupport.waitFor("the recipients", () -> second.get().recipientAdapter != null);
        String shown = second.get().limitView.getText().toString();
        second.pause().stop().destroy();
        // Changes the value a refresh would show, so a screen still listening would no longer
        // match the text recorded above.
        ServiceConfig.setRemainingLimit("1.00");
        LocalBroadcastManager.getInstance(second.get()).sendBroadcast(new Intent("goBack"));
        // Runs the posted broadcast delivery before the check.
        MtSteps.idle();
        assertEquals(shown, second.get().limitView.getText().toString());
    }

    /**
     * From the seeded 25000.00 remaining and 0.00 on the second limit, a 1000 transfer leaves
     * 24000.00 and 1000.00, so the send screen must refresh both once the transfer is through.
     */
    @Test
    public void finishedTransferRefreshesTheSendersLimits() {
        MoneyTransferSend send = MtSteps.sendScreen();
        MtSteps.transfer(send, 0, "1000");
        assertEquals("24000.00", send.limitView.getText().toString());
        assertEquals("1000.00", send.bcLimitView.getText().toString());
    }

    @Test
    public void wrongOtpIsRefused() {
        MoneyTransferSendConfirm confirm = waitingForOtp("500");
        double balance = MtSteps.retailer().balance;
        // Picks a code certain to differ from the issued one: if the backend issued 000000, the
        // test types 111111.
        confirm.otpInput.setText("000000".equals(MoneyTransferOps.pending.get(confirm.statusText).otp) ? "111111" : "000000");
        Dialog before = MtSteps.latestDialog();
        confirm.findViewById(R.id.btn_otp_submit).performClick();
        assertEquals("Invalid OTP", MtSteps.awaitNewDialog(before));
        // A refused OTP debits nothing and keeps the transfer pending under the same reference.
        assertEquals(balance, MtSteps.retailer().balance, 0.001);
        assertTrue(MoneyTransferOps.pending.containsKey(confirm.statusText));
    }

    /**
     * Used is raised to 24500 after the send screen has loaded, so the remaining 25000 - 24500 =
     * 500 is checked when Send is pressed, and 1000 is refused.
     */
    @Test
    public void amountOverTheSendersRemainingLimitIsRefused() {
        MoneyTransferSend send = MtSteps.sendScreen();
        MoneyTransferOps.senders.get(MtSteps.SENDER).used = 24500;
        MoneyTransferSendConfirm confirm = MtSteps.confirmScreen(send, 0, "1000");
        assertEquals("Amount exceeds the sender's remaining monthly limit of Rs. 500.00", MtSteps.send(confirm));
        // An empty pending map means no transfer, and so no OTP, was created.
        assertTrue(MoneyTransferOps.pending.isEmpty());
    }

    /**
     * A lone dot is text the amount field accepts but not a number; the detail screen must refuse
     * it with the correct-amount alert.
     */
    @Test
    public void amountThatIsNoNumberIsRefused() {
        MoneyTransferSend send = MtSteps.sendScreen();
        MtSteps.row(send, 0).findViewById(R.id.btnSend).performClick();
        MoneyTransferSendDetail detail = MtSteps.open(send, MoneyTransferSendDetail.class);
        detail.amountEdit.setText(".");
        detail.submitButton.performClick();
        assertEquals(detail.getString(StringResIds.plsentercrectamnt), MtSteps.alertMessage());
    }

    /** Each empty reply closes the spinner and says the request failed. */
    @Test
    public void emptyRepliesCloseTheSpinnerWithAMessage() {
        // For each step the backend answers one named method with an empty body. confirm() then
        // closes the error dialog before the next tap reuses the same confirm screen.
        MoneyTransferSendConfirm confirm = waitingForOtp("500");
        assertEquals(MtSteps.ERROR, MtSteps.emptyReply("EKO_TrnOTPResend", () -> confirm.findViewById(R.id.btn_otp_resend).performClick()));
        MtSteps.confirm();
        // Any six digits will do, since the reply to the submission is empty whatever the code.
        confirm.otpInput.setText("123456");
        assertEquals(MtSteps.ERROR, MtSteps.emptyReply("EKO_TrnOTPSubmit", () -> confirm.findViewById(R.id.btn_otp_submit).performClick()));
        MtSteps.confirm();
        assertEquals(MtSteps.ERROR, MtSteps.emptyReply("EKO_TrnCancel", () -> confirm.findViewById(R.id.btn_trn_cancel).performClick()));
        MtSteps.confirm();

        // sendScreen starts over with a fresh login and backend, so nothing from the steps above
        // carries over.
        MoneyTransferSend send = MtSteps.sendScreen();
        MtSteps.row(send, 0).findViewById(R.id.btnSend).performClick();
        MoneyTransferSendDetail detail = MtSteps.open(send, MoneyTransferSendDetail.class);
        detail.amountEdit.setText("1000");
        detail.smsPinEdit.setText(MtSteps.retailer().smsPin);
        // This screen and the one below put a number and two spaces before the common error text.
        assertEquals("482  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_GetTransactionCharge", () -> detail.submitButton.performClick()));

        // A third fresh start reaches the confirm screen, where pressing Send itself gets the
        // empty reply.
        MoneyTransferSendConfirm sendConfirm = MtSteps.confirmScreen(MtSteps.sendScreen(), 0, "500");
        assertEquals("161  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_TransactionRequest", () -> sendConfirm.findViewById(R.id.btn_send).performClick()));
    }

    /**
     * Cancelling the pending transfer closes the confirm screen and leaves no pending transfer, no
     * finished transfer and no debit.
     */
    @Test
    public void cancelledTransferIsNotDebited() {
        MoneyTransferSendConfirm confirm = waitingForOtp("700");
        double balance = MtSteps.retailer().balance;
        String mid = confirm.statusText;
        Dialog before = MtSteps.latestDialog();
        confirm.findViewById(R.id.btn_trn_cancel).performClick();
        assertEquals("Transaction " + mid + " cancelled", MtSteps.awaitNewDialog(before));
        MtSteps.confirm();
        // The confirm screen finishes once the cancel dialog is accepted.
        assertTrue(confirm.isFinishing());
        assertTrue(MoneyTransferOps.pending.isEmpty());
        assertTrue(MoneyTransferOps.transfers.isEmpty());
        assertEquals(balance, MtSteps.retailer().balance, 0.001);
    }
}
