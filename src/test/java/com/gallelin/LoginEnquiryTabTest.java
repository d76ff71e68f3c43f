/*
 * Tests the login screen and what HomePage loads after it: a retailer's and a distributor's home
 * screens, a refused password, an empty login reply and a login that needs an OTP. rows() counts
 * the rows of a local database table through DatabaseHelper, and the tests poll it until the lists
 * stored after login reach their expected size. The home tests also check the action bar's title
 * and balance, the first grid cell, and the UpdateLog entry that HomePage sends six seconds after
 * login.
 */
package com.gallelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.GridView;

import com.norvalia.HelperLib.DatabaseHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.SessionOps;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class LoginEnquiryTabTest {

    private static int rows(HomePage home, String table) {
        // The cursor is closed by try-with-resources on every call, since the table is counted
        // over and over while a test polls.
        try (Cursor c = new DatabaseHelper(home).getData(table)) {
            return c.getCount();
        }
    }

    @Test
    public void retailerSeesHomeWithNameAndBalance() {
        State.Member retailer = TestSupport.retailer();
        HomePage home = TestSupport.login(retailer);
        assertEquals("Ravi Shah", home.getSupportActionBar().getTitle().toString());
        // The subtitle ends with the balance after a colon and a space.
        assertTrue(home.getSupportActionBar().getSubtitle().toString().endsWith(": 1500.50"));
        // the retailer's grid, and the service list stored from the stand-in
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        // The retailer's first grid cell must start the Prepaid screen.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(Prepaid.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
        // The local service table must end up with as many rows as the backend has services.
        TestSupport.waitFor("services", () -> rows(home, DatabaseHelper.SERVICE_TABLE) == TestSupport.backend().state.services.size());
        // 6 s after the permissions, HomePage logs the device with UpdateLog
        int logs = SessionOps.logs.size();
        // Moving the main looper six seconds ahead runs HomePage's delayed UpdateLog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestSupport.waitFor("UpdateLog", () -> SessionOps.logs.size() > logs);
        String[] log = SessionOps.logs.get(SessionOps.logs.size() - 1);
        assertEquals(retailer.id, log[0]);
        // Element 0 of the newest entry must be the retailer's id and element 3 the fixed value
        // the test expects.
        assertEquals("356938035643809", log[3]);
    }

    @Test
    public void distributorLoadsMemberList() {
        HomePage home = TestSupport.login(TestSupport.distributor());
        assertEquals("Dinesh Kumar", home.getSupportActionBar().getTitle().toString());
        // This distributor's login stores exactly one member in the local member table.
        TestSupport.waitFor("members", () -> rows(home, DatabaseHelper.MEMBER_TABLE) == 1);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginEnquiryTab screen = TestSupport.openLogin();
        TestSupport.submitLogin(screen, "retail1", "wrong");
        assertEquals("Invalid User ID or Password", TestSupport.awaitDialog());
        // No next activity is started, so a refused login stays on the login screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyLoginReplyShowsAnErrorAndClosesTheProgress() {
        // Resets the test setup before an empty reply is queued for the login call.
        TestSupport.reset();
        TestSupport.backend().emptyReplies.add("login");
        LoginEnquiryTab screen = TestSupport.openLogin();
        TestSupport.submitLogin(screen, "retail1", "retail123");
        // An empty login reply must show the inconvinience message and close the progress dialog.
        assertEquals(screen.getString(R.string.inconvinience), TestSupport.awaitDialog());
        assertFalse(TestSupport.progressShowing());
        // The queued empty reply is cleared so later tests get normal login replies.
        TestSupport.backend().emptyReplies.clear();
    }

    @Test
    public void loginWithOtp() {
        // This member's login needs an OTP.
        State.Member retailer = TestSupport.backend().state.byLogin("retail2");
        LoginEnquiryTab screen = TestSupport.openLogin();
        TestSupport.submitLogin(screen, retailer.loginId, retailer.password);
        // The OTP dialog appears as a fragment tagged "login_otp" once the login reply has
        // arrived, so the test polls for it.
        TestSupport.waitFor("the OTP dialog", () -> screen.getFragmentManager().findFragmentByTag("login_otp") != null);
        OtpDialogFragment otp = (OtpDialogFragment) screen.getFragmentManager().findFragmentByTag("login_otp");
        // The OTP is read from the backend's pending map for this member.
        otp.otpEditText.setText(SessionOps.pendingOtp.get(retailer.id));
        otp.acceptButton.performClick();
        Intent home = TestSupport.nextStarted(screen);
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        // A correct OTP takes the user to HomePage and removes the pending OTP from the backend.
        assertNull(SessionOps.pendingOtp.get(retailer.id));
    }
}
