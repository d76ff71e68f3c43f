/*
 * Takes the first location fix and stores its longitude and latitude as strings on the home page.
 * It then stops further updates, so only that one reading is kept.
 */
package com.gallelin;

import android.location.Location;
import b.e.a.a.LocationUpdatesListener;

class LocationUpdateListener implements LocationUpdatesListener {
    final HomePage homePage;
    LocationUpdateListener(HomePage homePage) {
        this.homePage = homePage;
    }
    @Override
    public void onLocationChanged(Location location) {
        this.homePage.longitude = String.valueOf(location.getLongitude());
        this.homePage.latitude = String.valueOf(location.getLatitude());
        this.homePage.locationHelper.stopLocationUpdates();
    }

    @Override
    public void onProviderChanged(String provider) {
    }
}
