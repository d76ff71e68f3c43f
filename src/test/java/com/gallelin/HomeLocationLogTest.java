/*
 * Checks the location logging of a member whose account needs it: after login, AppPrefs.setChn(1)
 * is set, fine location is denied and GPS is turned on. A newly built HomePage must then ask for
 * four permissions in a fixed order. Once they are granted, a simulated GPS fix and six seconds of
 * main-looper time must lead to an UpdateLog request whose entry in SessionOps.logs carries the
 * fix's coordinates. logged() scans those entries for this member and the fix's latitude.
 */
package com.gallelin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.norvalia.model.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.SessionOps;
import backend.State;

/**
 * A member whose account needs location: HomePage asks for its permissions (permission helper),
 * takes a fix (location helper) and posts it with UpdateLog (POST builder) to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationLogTest {

    @Test
    public void homeAsksPermissionsThenLogsItsLocationFix() {
        State.Member retailer = TestSupport.retailer();
        TestSupport.login(retailer);
        AppPrefs.setChn(1);
        // Denying fine location makes HomePage request it, so getLastRequestedPermission has a
        // request to inspect.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        // Both the permissions and their order must match.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, asked);

        // The user allows all of them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Every requested permission is answered with PERMISSION_GRANTED, in the same order as
        // asked.
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The result is delivered by hand with the request's own code, because the shadow does not
        // answer requests by itself.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, asked, granted);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        // Runs the main looper six seconds ahead, so work HomePage has posted with a delay gets to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));

        // The request reaches the backend on another thread, so the test polls for the logged
        // entry.
        TestSupport.waitFor("the UpdateLog with the fix", () -> logged(retailer) != null);
        String[] log = logged(retailer);
        // In a log entry, element 0 is the member id, element 1 the latitude and element 2 the
        // longitude.
        assertEquals("73.85", log[2]);
    }

    private static String[] logged(State.Member member) {
        // The logs are scanned while holding the monitor of the backend's state object.
        synchronized (TestSupport.backend().state) {
            for (String[] log : SessionOps.logs) {
                // Returns the first entry for this member whose latitude text is exactly "18.52";
                // when there is none, null is returned and the caller keeps polling.
                if (log[0].equals(member.id) && log[1].equals("18.52")) return log;
            }
        }
        return null;
    }
}
