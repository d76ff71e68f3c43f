/*
 * Covers the sender side of money transfer under Robolectric: finding a sender by mobile,
 * enrolling a new one and confirming it with its OTP, showing a known sender, and uploading KYC
 * documents. Every test starts from MtSteps.home(), which resets the backend and logs the seeded
 * retailer in. Each test checks what reached the server by reading the MoneyTransferOps.senders
 * map. Failure paths use MtSteps.emptyReply, which makes the backend answer one method with an
 * empty body and returns the dialog that follows.
 */
package com.prinefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.gallelin.MoneyTransferHome;
import com.gallelin.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;

import backend.MoneyTransferOps;

/** Issue 13: find a sender, enrol a sender with its OTP, upload a sender's KYC. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferSenderTest {

    /**
     * A mobile the backend does not know still opens the send screen, which then shows a
     * not-registered alert; accepting that alert must start the registration screen.
     */
    @Test
    public void unknownMobileGoesToEnrolment() {
        MoneyTransferSend send = MtSteps.openSend(MtSteps.home(), "9000011111");
        // The alert only appears after the server's reply, so the test waits for it instead of
        // reading it at once.
        TestSupport.waitFor("the server's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(MtSteps.alertMessage(), MtSteps.alertMessage().contains("not registered"));
        MtSteps.confirm();
        Intent next = TestSupport.nextStarted(send);
        assertEquals(MoneyTransferRegistration.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyLoginReplyShowsAnError() {
        // The empty reply hits the lookup made from the mobile-number dialog; the error text comes
        // prefixed with a number and two spaces.
        MoneyTransferHome home = MtSteps.home();
        assertEquals("211  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_CustomerLogin", () -> MtSteps.openSend(home, MtSteps.SENDER)));
    }

    /**
     * Runs in a fixed order on one registration screen and one sender record. Enrolment is first
     * tried with an empty reply, then for real. The OTP dialog is then tried with an empty reply,
     * a wrong code and the right code.
     */
    @Test
    public void enrolmentThenOtpRegistersTheSender() {
        MoneyTransferHome home = MtSteps.home();
        MtSteps.tapGrid(home, 0);
        MoneyTransferRegistration reg = MtSteps.open(home, MoneyTransferRegistration.class);
        reg.customerName.setText("Meena Joshi");
        reg.customerMobile.setText("9000022222");
        reg.senderAddress.setText("4 Station Road");
        reg.senderPincode.setText("411002");
        reg.senderCity.setText("Pune");
        reg.senderDistrict.setText("Pune");
        reg.senderArea.setText("Shivaji Nagar");
        reg.dobView.performClick();
        // Months count from zero in updateDate, so 4 is May and the stored birth date reads
        // 1990/05/15.
        reg.datePicker.updateDate(1990, 4, 15);
        reg.datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MtSteps.idle();
        assertEquals("511  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_CustomerEnroll", reg.submitButton::performClick));
        // Closes the error dialog so the same submit button can be pressed again.
        MtSteps.confirm();
        Dialog before = MtSteps.latestDialog();
        reg.submitButton.performClick();
        assertTrue(MtSteps.awaitNewDialog(before).contains("enrolled"));
        // Read once here; the later verified checks use this same object, so the backend must
        // update this record in place.
        MoneyTransferOps.Sender sender = MoneyTransferOps.senders.get("9000022222");
        assertEquals("Meena Joshi", sender.name);
        assertEquals("1990/05/15", sender.dob);
        MtSteps.confirm();

        // The OTP dialog is the fragment tagged dialog that enrolment left on the registration
        // screen.
        SenderOtpDialog otp = (SenderOtpDialog) MtSteps.fragment(reg);
        // Chooses a code that cannot be the issued one.
        otp.otpField.setText("000000".equals(sender.otp) ? "111111" : "000000");
        assertEquals("611  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_SubmitCOTP", otp.verifyButton::performClick));
        MtSteps.confirm();
        before = MtSteps.latestDialog();
        otp.verifyButton.performClick();
        assertEquals("Invalid OTP", MtSteps.awaitNewDialog(before));
        assertFalse(sender.verified);

        otp.otpField.setText(sender.otp);
        otp.verifyButton.performClick();
        // With the right code, the registration screen starts the send screen without the test
        // accepting any dialog first.
        Intent next = TestSupport.nextStarted(reg);
        assertEquals(MoneyTransferSend.class.getName(), next.getComponent().getClassName());
        assertTrue(sender.verified);
    }

    /**
     * Recreating the activity has the framework rebuild its fragments through their no-argument
     * constructor. The dialog shown here with a reference must still come back under the same tag.
     */
    @Test
    public void senderOtpDialogSurvivesARotation() {
        // Called only for the reset and login; the home screen is not used.
        MtSteps.home();
        ActivityController<MoneyTransferRegistration> reg = Robolectric.buildActivity(MoneyTransferRegistration.class).setup();
        new SenderOtpDialog("REF1").show(reg.get().getFragmentManager(), "dialog");
        MtSteps.idle();
        reg.recreate();
        assertTrue(MtSteps.fragment(reg.get()) instanceof SenderOtpDialog);
    }

    /**
     * With the seeded data the sender has 25000.00 left, 0.00 on the second limit, and two
     * recipients in a fixed order.
     */
    @Test
    public void knownSenderShowsNameLimitsAndRecipients() {
        MoneyTransferSend send = MtSteps.sendScreen();
        assertEquals("Suresh Patil", send.custNameView.getText().toString());
        assertEquals(MtSteps.SENDER, send.custMobileView.getText().toString());
        assertEquals("25000.00", send.limitView.getText().toString());
        assertEquals("0.00", send.bcLimitView.getText().toString());
        assertEquals(2, send.recipientAdapter.getCount());
        assertEquals("Anita Rao", ((TextView) MtSteps.row(send, 0).findViewById(R.id.recepient_name)).getText().toString());
        assertEquals("Mohan Lal", ((TextView) MtSteps.row(send, 1).findViewById(R.id.recepient_name)).getText().toString());
    }

    /**
     * Fills the KYC form and picks a PDF or an image for each of three slots. It submits once with
     * an empty reply and once for real, then checks the fields the backend stored and that the
     * form was reset.
     */
    @Test
    public void kycUploadWithPickedImagesReachesTheServer() {
        MoneyTransferHome home = MtSteps.home();
        MtSteps.tapGrid(home, 1);
        MoneyTransferAddKYCDetail kyc = MtSteps.open(home, MoneyTransferAddKYCDetail.class);
        // The proof-type spinner is filled after a reply, so the test waits until its four entries
        // are present.
        TestSupport.waitFor("the proof types", () -> kyc.spinner.getAdapter() != null && kyc.spinner.getAdapter().getCount() == 4);
        kyc.etmobno.setText(MtSteps.SENDER);
        // Position 1 reaches the backend as the id 2, as checked below, so the id sent is not the
        // spinner position.
        kyc.spinner.setSelection(1);
        kyc.etProofValue.setText("ABCDE1234F");
        kyc.etmpin.setText("1234");
        kyc.chkboxKyc.setChecked(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Slot 1 first gets a PDF, which swaps its image for the PDF text view. Tapping that view
        // and picking an image brings the image slot back, and the backend then keeps that image
        // as PFN1 jpeg.
        pick(kyc, kyc.imageUploadPh1, PDF, "content://downloads/files/10");
        pick(kyc, kyc.pdftxtview1, IMAGE, "content://media/external/images/media/11");
        assertEquals(View.VISIBLE, kyc.imageUploadPh1.getVisibility());
        // Slot 2 keeps its PDF, stored as PFN2 pdf, while slot 3's image is stored under CPN and
        // CPF.
        pick(kyc, kyc.imageUploadPh2, PDF, "content://downloads/files/13");
        pick(kyc, kyc.imageUploadPh3, IMAGE, "content://media/external/images/media/12");

        assertEquals("311  " + MtSteps.ERROR, MtSteps.emptyReply("EKO_KYCUpload", kyc.btnSubmit::performClick));
        MtSteps.confirm();
        Dialog before = MtSteps.latestDialog();
        kyc.btnSubmit.performClick();
        assertEquals("KYC documents of " + MtSteps.SENDER + " uploaded successfully", MtSteps.awaitNewDialog(before));
        MoneyTransferOps.Sender sender = MoneyTransferOps.senders.get(MtSteps.SENDER);
        assertEquals("2", sender.kycDocs.get("IPID"));
        assertEquals("ABCDE1234F", sender.kycDocs.get("IPVAL"));
        assertEquals("jpeg", sender.kycDocs.get("PFN1"));
        assertFalse(sender.kycDocs.get("PF1").isEmpty());
        assertEquals("jpeg", sender.kycDocs.get("CPN"));
        assertFalse(sender.kycDocs.get("CPF").isEmpty());
        assertEquals("pdf", sender.kycDocs.get("PFN2"));
        // The form is reset: the PDF's slot shows its image again, and every slot the same background.
        assertEquals(View.VISIBLE, kyc.imageUploadPh2.getVisibility());
        assertEquals(kyc.getResources().getColor(R.color.green, null), ((ColorDrawable) kyc.imageUploadPh1.getBackground()).getColor());
    }

    /**
     * Positions of the PDF and Image items in the chooser dialog.
     */
    private static final int PDF = 0, IMAGE = 1;

    /** Taps a slot, chooses PDF or Image and hands the pick back to the screen. */
    private static void pick(MoneyTransferAddKYCDetail kyc, android.view.View slot, int choice, String uri) {
        slot.performClick();
        MtSteps.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        MtSteps.idle();
        // The chooser starts an activity for a result; its intent is needed to hand the result
        // back.
        Intent pick = shadowOf(kyc).getNextStartedActivityForResult().intent;
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The content resolver is given a few bytes for this uri, so the screen has content to
        // read for the picked file.
        shadowOf(resolver).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        // Answers as if the file at uri had been chosen.
        shadowOf(kyc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        // Runs what the result handling posted before the next pick starts.
        MtSteps.idle();
    }
}
