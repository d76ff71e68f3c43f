/*
 * Exercises the recipient screens of the money-transfer flow against the local backend. Covered
 * cases are: adding a recipient chosen through the bank autocomplete, the bank filter under rapid
 * queries, account verification, high-value enrolment and deletion with OTPs, and the error shown
 * for an empty reply. Each test reaches MoneyTransferSend for the seeded sender through MtSteps
 * and acts through real clicks. It then checks both the visible list and the sender record kept in
 * MoneyTransferOps.
 */
package com.prinefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.Filter;
import android.widget.TextView;

import com.gallelin.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

import backend.MoneyTransferOps;

/** Issue 14: add, verify, high-value enrolment and delete of a sender's recipients. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferRecipientTest {

    /** The add screen with the bank list loaded and the bank whose name starts with 'bank' picked. */
    private static MoneyTransferAddRecepient addScreen(MoneyTransferSend send, String bank) {
        send.addRecipientIcon.performClick();
        MoneyTransferAddRecepient add = MtSteps.open(send, MoneyTransferAddRecepient.class);
        TestSupport.waitFor("the bank list", () -> add.bankAdapter != null);
        add.autoCompleteTextView_bank.setText(bank);
        // The filter is run explicitly and its results awaited, so the dropdown shown next has
        // rows to pick from.
        add.bankAdapter.getFilter().filter(bank);
        TestSupport.waitFor("the bank filter", () -> add.bankAdapter.getCount() > 0);
        add.autoCompleteTextView_bank.showDropDown();
        MtSteps.idle();
        // Committing the completion at position 0 picks the first filtered bank, as a tap on that
        // dropdown row would, and fills the field with the full bank name.
        add.autoCompleteTextView_bank.onCommitCompletion(new CompletionInfo(0, 0, null));
        return add;
    }

    private static MoneyTransferOps.Sender sender() {
        return MoneyTransferOps.senders.get(MtSteps.SENDER);
    }

    @Test
    public void addedRecipientShowsInTheList() {
        MoneyTransferSend send = MtSteps.sendScreen();
        MoneyTransferAddRecepient add = addScreen(send, "ICICI");
        assertEquals("ICICI Bank", add.autoCompleteTextView_bank.getText().toString());
        add.tacno.setText("000401234567");
        add.recipientNameInput.setText("Kavita Menon");
        Dialog before = MtSteps.latestDialog();
        add.btnSubmit.performClick();
        // Passing the dialog that was showing before the click lets the wait tell the reply's
        // dialog apart from an older one.
        assertEquals("Recipient Add Successfully", MtSteps.awaitNewDialog(before));
        MtSteps.confirm();
        // Robolectric does not pass results between activities by itself, so the add screen's
        // result code 100 is checked here and then fed to the send screen by hand.
        assertEquals(100, shadowOf(add).getResultCode());
        shadowOf(send).receiveResult(new Intent(send, MoneyTransferAddRecepient.class), 100, null);
        // Three rows means the seeded two plus the new one, which the next asserts expect at the
        // top.
        TestSupport.waitFor("the new list", () -> send.recipientAdapter.getCount() == 3);
        assertEquals("Kavita Menon", ((TextView) MtSteps.row(send, 0).findViewById(R.id.recepient_name)).getText().toString());
        assertEquals("000401234567", sender().recipients.get(0).accountNo);
    }

    @Test
    public void bankSearchesKeepTheirOwnResultsAndTellTheList() throws Exception {
        MoneyTransferAddRecepient add = addScreen(MtSteps.sendScreen(), "ICICI");
        // Two passes of one filter, the second before the first is published (quick typing).
        Filter filter = add.bankAdapter.getFilter();
        // performFiltering is protected, so it is called through reflection. Two passes on one
        // Filter before anything is published model typing faster than results arrive. The first
        // pass's count and values must still agree after the second pass has run.
        Method pass = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        pass.setAccessible(true);
        Object icici = pass.invoke(filter, "ICICI");
        pass.invoke(filter, "ZZZ");
        Class<?> results = icici.getClass();
        assertEquals(results.getField("count").get(icici), ((List<?>) results.getField("values").get(icici)).size());

        // A query with no match after one with matches: the list is told its rows are gone.
        boolean[] told = {false};
        // The observer only records that a change notice came; if a no-match query never notifies,
        // the wait below times out.
        add.bankAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        add.bankAdapter.getFilter().filter("ZZZ");
        TestSupport.waitFor("the list to be told", () -> told[0]);
        assertEquals(0, add.bankAdapter.getCount());
    }

    @Test
    public void cancelInTheRecipientOtpReturnsToTheSendScreen() {
        MoneyTransferAddRecepient add = addScreen(MtSteps.sendScreen(), "ICICI");
        add.tacno.setText("000401234567");
        add.recipientNameInput.setText("Kavita Menon");
        // Checking the high-value box makes the add go on to an OTP dialog, whose cancel button is
        // pressed below.
        add.chkBxHVT.setChecked(true);
        // The sender's first recipient: the server's list of one comes as a single object.
        synchronized (TestSupport.backend().state) {
            sender().recipients.clear();
        }
        Dialog before = MtSteps.latestDialog();
        add.btnSubmit.performClick();
        assertEquals("Recipient Add Successfully", MtSteps.awaitNewDialog(before));
        MtSteps.confirm();
        ((OtpDialogFragment) MtSteps.fragment(add)).cancelButton.performClick();
        // Cancelling the OTP still finishes the add screen with 100, the same result code the
        // first test feeds back to refresh the send list.
        assertTrue(add.isFinishing());
        assertEquals(100, shadowOf(add).getResultCode());
    }

    @Test
    public void emptyAccountNumberShowsTheScreensMessage() {
        MoneyTransferAddRecepient add = addScreen(MtSteps.sendScreen(), "HDFC");
        add.btnveriy.performClick();
        // The message is read right after the click with no wait, so it comes from the screen
        // itself and not from a reply.
        assertEquals("Please Enter Account No", MtSteps.alertMessage());
    }

    @Test
    public void verifyFillsTheAccountHoldersName() {
        MoneyTransferAddRecepient add = addScreen(MtSteps.sendScreen(), "HDFC");
        double balance = MtSteps.retailer().balance;
        add.tacno.setText("50100012345678");
        add.btnveriy.performClick();
        TestSupport.waitFor("the holder's name", () -> add.recipientNameInput.getText().length() > 0);
        assertEquals("Anita Rao", add.recipientNameInput.getText().toString());
        assertEquals("HDFC0001234", add.tifsc.getText().toString());
        // Verification is charged: the retailer's balance must drop by exactly VERIFY_CHARGE.
        assertEquals(balance - MoneyTransferOps.VERIFY_CHARGE, MtSteps.retailer().balance, 0.001);
    }

    @Test
    public void emptyRepliesShowAnError() {
        MoneyTransferSend send = MtSteps.sendScreen();
        MtSteps.row(send, 1).findViewById(R.id.cancel_recepient).performClick();
        // Each emptyReply call names the backend operation that should answer empty and the action
        // that triggers it, and returns the dialog text. The code before the two spaces differs
        // per request: 801 for delete and add, 901 for the bank list, 711 for verify. For delete,
        // the row click only asks for confirmation, so confirm is the action that sends the
        // request.
        assertEquals("801  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_DeleteRecipient", MtSteps::confirm));
        MtSteps.confirm();
        assertEquals("901  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_GetBankList", () -> {
            send.addRecipientIcon.performClick();
            MtSteps.open(send, MoneyTransferAddRecepient.class);
        }));
        MtSteps.confirm();
        MoneyTransferAddRecepient add = addScreen(send, "HDFC");
        add.tacno.setText("50100012345678");
        assertEquals("711  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_VerifyRecipient", add.btnveriy::performClick));
        MtSteps.confirm();
        // With verify's reply empty, no name is filled in, so one is typed before the add request
        // gets its own empty reply.
        add.recipientNameInput.setText("Anita Rao");
        assertEquals("801  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_AddRecipient", add.btnSubmit::performClick));
    }

    @Test
    public void hvtEnrolmentWithTheRightOtpMarksTheRecipient() {
        MoneyTransferSend send = MtSteps.sendScreen();
        View row = MtSteps.row(send, 1);
        // Row 1 starts with the high-value button shown and its recipient's ovs at 2, while row 0
        // is at 0. Enrolment must move ovs to 1 and hide the button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.hvt_recepient).getVisibility());
        row.findViewById(R.id.hvt_recepient).performClick();
        TestSupport.waitFor("the recipient OTP dialog", () -> MtSteps.fragment(send) instanceof OtpDialogFragment);
        OtpDialogFragment otp = (OtpDialogFragment) MtSteps.fragment(send);
        MoneyTransferOps.Recipient mohan = sender().recipients.get(1);
        assertEquals(2, mohan.ovs);
        assertEquals(0, sender().recipients.get(0).ovs);
        otp.otpInput.setText(mohan.otp);
        otp.verifyButton.performClick();
        // The wait needs both the backend's ovs and the adapter item's getCurrentPage at 1, so the
        // list itself has reloaded, not only the backend record.
        TestSupport.waitFor("the enrolment", () -> mohan.ovs == 1 && send.recipientAdapter.getItem(1).getCurrentPage() == 1);
        assertEquals(View.GONE, MtSteps.row(send, 1).findViewById(R.id.hvt_recepient).getVisibility());
    }

    @Test
    public void deleteWithItsOtpRemovesTheRecipient() {
        MoneyTransferSend send = MtSteps.sendScreen();
        MtSteps.row(send, 1).findViewById(R.id.cancel_recepient).performClick();
        // The delete button first asks for confirmation; the OTP dialog appears only after
        // confirming.
        MtSteps.confirm();
        TestSupport.waitFor("the delete OTP dialog", () -> MtSteps.fragment(send) instanceof DeleteRecipientOtpDialog);
        DeleteRecipientOtpDialog otp = (DeleteRecipientOtpDialog) MtSteps.fragment(send);
        otp.otpField.setText(sender().recipients.get(1).deleteOtp);
        otp.verifyButton.performClick();
        TestSupport.waitFor("the shorter list", () -> send.recipientAdapter.getCount() == 1);
        assertEquals(1, sender().recipients.size());
        assertEquals("Anita Rao", ((TextView) MtSteps.row(send, 0).findViewById(R.id.recepient_name)).getText().toString());
        // After success the dialog may be removed or only hidden; either state passes.
        assertTrue(!otp.isAdded() || !otp.getDialog().isShowing());
        // One recipient left: the server sends it as a single object, at login too.
        MoneyTransferSend again = MtSteps.openSend(org.robolectric.Robolectric.buildActivity(com.gallelin.MoneyTransferHome.class).setup().get(), MtSteps.SENDER);
        TestSupport.waitFor("the recipients again", () -> again.recipientAdapter != null);
        assertEquals(1, again.recipientAdapter.getCount());
        assertEquals("Anita Rao", ((TextView) MtSteps.row(again, 0).findViewById(R.id.recepient_name)).getText().toString());
    }
}
