/*
 * A manual launcher rather than an assertion test: it opens the login screen against the local
 * backend, prints every visible text and saves a PNG of that screen. When start.user is set, it
 * submits that member's login and captures the screen the answer leads to. The answer is awaited
 * as any of three outcomes: a started activity, a message dialog or the login_otp fragment. These
 * are checked in that order of priority: the OTP dialog first, then a message, then the next
 * activity.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: mvn -B test -Dtest=Start [-Dstart.user=retail1|dist1|retail2 [-Dstart.password=...]].
 * Starts the server stand-in, runs the launcher (LoginEnquiryTab), prints its visible texts and writes
 * target/start-login.png; with a seeded user it logs in and does the same for HomePage
 * (target/start-home.png), or the login OTP dialog (target/start-otp.png) where the member's login asks for one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in: " + TestSupport.backend().url());
        LoginEnquiryTab login = TestSupport.openLogin();
        show("LoginEnquiryTab", login.getWindow().getDecorView(), "target/start-login.png");

        String user = System.getProperty("start.user", "");
        // With no user given, only the login screen is captured.
        if (user.isEmpty()) return;
        State.Member member = TestSupport.backend().state.byLogin(user);
        // An explicit start.password wins. Otherwise the seeded member's password is used, and an
        // id with no seeded member gets an empty password so the login still goes ahead.
        String password = System.getProperty("start.password", member == null ? "" : member.password);
        TestSupport.submitLogin(login, user, password);
        TestSupport.waitFor("the login answer", () -> shadowOf(login).peekNextStartedActivity() != null
                || TestSupport.dialogMessage() != null || login.getFragmentManager().findFragmentByTag("login_otp") != null);
        android.app.DialogFragment otp = (android.app.DialogFragment) login.getFragmentManager().findFragmentByTag("login_otp");
        if (otp != null) {
            show("Login OTP dialog", otp.getDialog().getWindow().getDecorView(), "target/start-otp.png");
            return;
        }
        if (TestSupport.dialogMessage() != null) {
            System.out.println("Login answered: " + TestSupport.dialogMessage());
            return;
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        HomePage home = TestSupport.launch(HomePage.class, next);
        // Runs the main-thread work HomePage posted while starting, so the capture shows its
        // settled layout.
        shadowOf(Looper.getMainLooper()).idle();
        show("HomePage", home.getWindow().getDecorView(), "target/start-home.png");
    }

    private static void show(String name, View v, String png) throws Exception {
        System.out.println("== " + name + " ==");
        for (String text : TestSupport.visibleTexts(v)) System.out.println("  " + text);
        // The bitmap takes the view's laid-out size. The @Config qualifiers fix screen size and
        // density, so every run produces captures of the same size.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(png)) {
            // PNG is lossless and ignores the quality argument; 100 only fills the required
            // parameter.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("  screenshot: " + png);
    }
}
