package com.gallelin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvalia.BasePage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;

/**
 * Shared test setup: the server stand-in (started once, service.url pointed at it), login of a
 * seeded member through the real login screen, and readers for what the user sees.
 */
public class TestSupport {
    private static Backend backend;

    /** The stand-in, started on first use; service.url points at it. */
    public static Backend backend() {
        if (backend == null) {
            backend = Backend.start();
        }
        System.setProperty("service.url", backend.url());
        return backend;
    }

    public static State.Member retailer() {
        return backend().state.byLogin("retail1");
    }

    public static State.Member distributor() {
        return backend().state.byLogin("dist1");
    }

    /** Grants HomePage's permissions and gives the phone a device id, as a device would. */
    private static void grantDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
    }

    /** Runs the main looper until cond holds (replies come from the stand-in on Volley's threads). */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static LoginEnquiryTab openLogin() {
        backend();
        grantDevice();
        return Robolectric.buildActivity(LoginEnquiryTab.class).setup().get();
    }

    /** Types the user id and password and presses Login. */
    public static void submitLogin(LoginEnquiryTab screen, String userId, String password) {
        ((EditText) screen.findViewById(R.id.etUserId)).setText(userId);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
    }

    /** Waits until activity starts another screen and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        waitFor("a started activity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A fresh start, whatever earlier tests did: the stand-in back at its seed, no session in the app
     * (lists load again), and no LocalBroadcastManager (the support library keeps one per JVM, holding
     * the application of the test that made it).
     */
    public static void reset() {
        backend().reset();
        BasePage.resetSession();
        try {
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** From a fresh start (reset), logs a seeded member in through the login screen and returns the HomePage it opens. */
    public static HomePage login(State.Member member) {
        reset();
        LoginEnquiryTab screen = openLogin();
        submitLogin(screen, member.loginId, member.password);
        Intent home = nextStarted(screen);
        return launch(HomePage.class, home);
    }

    /** The latest shown message dialog (android.app.AlertDialog, not the progress dialog), or null. */
    public static AlertDialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) return (AlertDialog) d;
        }
        return null;
    }

    /** Whether a progress dialog is still open. */
    public static boolean progressShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** The message of the latest message dialog, or null. */
    public static String dialogMessage() {
        AlertDialog dialog = latestDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Waits for a message dialog and returns its message. */
    public static String awaitDialog() {
        waitFor("a dialog", () -> latestDialog() != null);
        return dialogMessage();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Visible texts of a screen, top to bottom (the action bar's title and subtitle included). */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            texts.add(((TextInputLayout) view).getHint().toString());
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) texts.add(shown.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
