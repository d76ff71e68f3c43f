/*
 * Taps the drawer rows of HomePage that call the server, using ReportJobsTest.drawer with each
 * row's label, and checks the dialog each action ends with. Each test logs a member in and resets
 * both dialog shadows right before the tap, so the dialog lookups see only what the drawer action
 * opened. Changing backend data before a tap (a higher balance, an emptied pattern list, an empty
 * reply for a call) makes the result prove that the row fetched from the server rather than from
 * values cached at login. The offline case also checks that the progress dialog is closed.
 */
package com.gallelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvalia.webservice.PatternListTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

/** The drawer's rows that fetch from the server. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void balanceRowShowsTheServersBalance() {
        State.Member retailer = TestSupport.retailer();
        HomePage home = TestSupport.login(retailer);
        // The balance is raised after login, so a correct figure can only come from a new request
        // and not from the balance cached at login.
        retailer.balance += 25;
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        ReportJobsTest.drawer(home, home.getString(R.string.balance));
        assertEquals("Your Current Balance is " + String.format("%.2f", retailer.balance), TestSupport.awaitDialog());
    }

    @Test
    public void syncUserRowReloadsTheListsAndSaysSo() {
        HomePage home = TestSupport.login(TestSupport.retailer());
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        ReportJobsTest.drawer(home, home.getString(R.string.syncuser));
        // The sync runs in the background and ends with this message, so it is polled instead of
        // read once.
        TestSupport.waitFor("the sync to end", () -> "User data synced".equals(TestSupport.dialogMessage()));
    }

    @Test
    public void syncUserRowOfflineOrOnAnEmptyServiceListClosesItsProgress() {
        HomePage home = TestSupport.login(TestSupport.retailer());
        // Waits until the service list from login is loaded, so the later sync starts from a
        // loaded home page.
        TestSupport.waitFor("the service list", () -> home.getOperatorList(home, "1", "pr", "").size() > 0);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        ReportJobsTest.drawer(home, home.getString(R.string.syncuser));
        // The offline message is read at once with no wait, so it is shown before any request is
        // made.
        assertEquals(home.getString(R.string.checkinternet), TestSupport.dialogMessage());
        assertFalse(TestSupport.progressShowing());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The backend now answers the service-list call with an empty reply, which must end in the
        // general error message.
        TestSupport.backend().emptyReplies.add("getservicelist");
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        ReportJobsTest.drawer(home, home.getString(R.string.syncuser));
        assertEquals(home.getString(R.string.error_occured), TestSupport.awaitDialog());
        // The progress dialog must be closed on this failure path as well as on the offline one.
        assertFalse(TestSupport.progressShowing());
    }

    @Test
    public void syncUserRowOfAPatternMemberLoadsPatternsGroupsAndMembers() {
        HomePage home = TestSupport.login(TestSupport.distributor());
        // The static pattern list is emptied first, so its single entry afterwards can only come
        // from this sync.
        PatternListTask.patternList.clear();
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        ReportJobsTest.drawer(home, home.getString(R.string.syncuser));
        TestSupport.waitFor("the sync to end", () -> "User data synced".equals(TestSupport.dialogMessage()));
        assertEquals(1, PatternListTask.patternList.size());
    }

    @Test
    public void clickToCallRowShowsTheServersCounter() {
        HomePage home = TestSupport.login(TestSupport.retailer());
        ShadowAlertDialog.reset();
        ShadowDialog.reset();
        ReportJobsTest.drawer(home, home.getString(R.string.base_click_to_call));
        // The backend's counter for this member reads 1 after the first tap.
        assertEquals("Click to call counter: 1", TestSupport.awaitDialog());
    }
}
