package com.prinefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.gallelin.LoginEnquiryTab;
import com.gallelin.MoneyTransferHome;
import com.gallelin.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.MoneyTransferOps;
import backend.State;

/**
 * Steps the money-transfer tests share: a logged-in retailer on the money-transfer home, the sender
 * dialog, list rows, dialogs and the send flow up to the transfer OTP.
 */
class MtSteps {
    static final String SENDER = "9876543210";

    /** From a fresh start (TestSupport.reset), the seeded retailer logged in and the money-transfer home open. */
    static MoneyTransferHome home() {
        TestSupport.reset();
        LoginEnquiryTab login = TestSupport.openLogin();
        TestSupport.submitLogin(login, retailer().loginId, retailer().password);
        TestSupport.nextStarted(login);
        return Robolectric.buildActivity(MoneyTransferHome.class).setup().get();
    }

    static State.Member retailer() {
        return TestSupport.retailer();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a money-transfer grid entry. */
    static void tapGrid(MoneyTransferHome home, int position) {
        GridView grid = (GridView) home.findViewById(com.gallelin.R.id.grid);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    /** The screen the activity started, opened. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = TestSupport.nextStarted(from);
        if (!intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("started " + intent.getComponent().getClassName());
        return TestSupport.launch(type, intent);
    }

    /** "Send Money": types the sender's mobile into the dialog and opens the send screen. */
    static MoneyTransferSend openSend(MoneyTransferHome home, String mobile) {
        tapGrid(home, 2);
        MobileNumberDialog dialog = (MobileNumberDialog) home.getFragmentManager().findFragmentByTag("dialog");
        dialog.mobileField.setText(mobile);
        dialog.submitButton.performClick();
        idle();
        return open(home, MoneyTransferSend.class);
    }

    /** The send screen of the seeded sender once its recipients are shown. */
    static MoneyTransferSend sendScreen() {
        MoneyTransferSend send = openSend(home(), SENDER);
        TestSupport.waitFor("the recipients", () -> send.recipientAdapter != null);
        return send;
    }

    /** Row i of the recipient list, with its buttons wired. */
    static View row(MoneyTransferSend send, int i) {
        return send.recipientAdapter.getView(i, null, send.recipientList);
    }

    static DialogFragment fragment(Activity activity) {
        idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog other than the given one and returns its message. */
    static String awaitNewDialog(Dialog previous) {
        TestSupport.waitFor("a new dialog", () -> latestDialog() != null && latestDialog() != previous
                && latestDialog().isShowing() && !(latestDialog() instanceof android.app.ProgressDialog));
        Dialog d = latestDialog();
        if (d instanceof AlertDialog) return String.valueOf(shadowOf((AlertDialog) d).getMessage());
        if (d instanceof android.support.v7.app.AlertDialog) {
            android.widget.TextView message = d.findViewById(android.R.id.message);
            return message == null ? null : String.valueOf(message.getText());
        }
        return null;
    }

    /** Presses the positive button of the latest dialog. */
    static void confirm() {
        Dialog d = latestDialog();
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Row 'recipient' → send detail (amount, IMPS, SMS PIN) → charges → confirm screen with a location fix. */
    static MoneyTransferSendConfirm confirmScreen(MoneyTransferSend send, int recipient, String amount) {
        row(send, recipient).findViewById(R.id.btnSend).performClick();
        MoneyTransferSendDetail detail = open(send, MoneyTransferSendDetail.class);
        detail.amountEdit.setText(amount);
        detail.radioButton2.setChecked(true);
        detail.smsPinEdit.setText(retailer().smsPin);
        Dialog before = latestDialog();
        detail.submitButton.performClick();
        TestSupport.waitFor("the charges", () -> shadowOf(detail).peekNextStartedActivity() != null
                || latestDialog() != before);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MoneyTransferSendConfirm confirm = open(detail, MoneyTransferSendConfirm.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204);
        fix.setLongitude(73.8567);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        idle();
        return confirm;
    }

    /** Presses Send on the confirm screen and returns the server's message. */
    static String send(MoneyTransferSendConfirm confirm) {
        Dialog before = latestDialog();
        confirm.findViewById(R.id.btn_send).performClick();
        return awaitNewDialog(before);
    }

    /** A whole transfer through the screens (OTP given); returns its reference. */
    static String transfer(MoneyTransferSend send, int recipient, String amount) {
        MoneyTransferSendConfirm confirm = confirmScreen(send, recipient, amount);
        String answer = send(confirm);
        String mid = confirm.statusText;
        if (mid == null || !MoneyTransferOps.pending.containsKey(mid)) throw new AssertionError(answer);
        confirm.otpInput.setText(MoneyTransferOps.pending.get(mid).otp);
        Dialog before = latestDialog();
        confirm.findViewById(R.id.btn_otp_submit).performClick();
        awaitNewDialog(before);
        confirm();
        open(confirm, MoneyTransferSendSuccess.class);
        return mid;
    }

    static final String ERROR = "An error occurred, please try again";

    /** Runs 'action' while the stand-in answers 'method' with an empty body; returns the message shown, once no progress dialog is open. */
    static String emptyReply(String method, Runnable action) {
        TestSupport.backend().emptyReplies.add(method.toLowerCase());
        Dialog before = latestDialog();
        action.run();
        String message = awaitNewDialog(before);
        TestSupport.backend().emptyReplies.clear();
        if (TestSupport.progressShowing()) throw new AssertionError("progress dialog still open");
        return message;
    }

    static String alertMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }
}
