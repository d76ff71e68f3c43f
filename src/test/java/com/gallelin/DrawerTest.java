package com.gallelin;

import static org.junit.Assert.assertEquals;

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
        TestSupport.waitFor("the sync to end", () -> "User data synced".equals(TestSupport.dialogMessage()));
    }

    @Test
    public void syncUserRowOfAPatternMemberLoadsPatternsGroupsAndMembers() {
        HomePage home = TestSupport.login(TestSupport.distributor());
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
        assertEquals("Click to call counter: 1", TestSupport.awaitDialog());
    }
}
