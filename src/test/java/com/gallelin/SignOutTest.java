package com.gallelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.SessionOps;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void exitFromHomeSignsOutToLogin() {
        State.Member retailer = TestSupport.retailer();
        HomePage home = TestSupport.login(retailer);
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = TestSupport.nextStarted(home);
        assertEquals(LoginEnquiryTab.class.getName(), login.getComponent().getClassName());
        assertFalse(SessionOps.loggedIn.contains(retailer.id));
    }
}
