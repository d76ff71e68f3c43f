/*
 * Checks that confirming exit from home signs the member out and opens the login screen. It then
 * checks that logging in again reaches a home page whose progress dialog closes.
 */
package com.gallelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.SessionOps;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void exitFromHomeSignsOutToLoginAndTheNextLoginReachesAUsableHome() {
        State.Member retailer = TestSupport.retailer();
        HomePage home = TestSupport.login(retailer);
        // Back on home asks for exit confirmation; accepting it must start the login screen and
        // remove the member's id from SessionOps.loggedIn.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = TestSupport.nextStarted(home);
        assertEquals(LoginEnquiryTab.class.getName(), login.getComponent().getClassName());
        assertFalse(SessionOps.loggedIn.contains(retailer.id));

        // The services are stored now, so this HomePage fetches none; the UpdateLog answer closes its progress dialog.
        LoginEnquiryTab screen = TestSupport.openLogin();
        TestSupport.submitLogin(screen, retailer.loginId, retailer.password);
        TestSupport.launch(HomePage.class, TestSupport.nextStarted(screen));
        // Advances the main looper's clock by 6000 ms, so tasks posted with delays of up to six
        // seconds run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        TestSupport.waitFor("the progress dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
