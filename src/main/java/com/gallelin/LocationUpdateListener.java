package com.gallelin;

import android.location.Location;

class LocationUpdateListener implements b.e.a.a.e_2 {
    final HomePage homePage;
    LocationUpdateListener(HomePage homePage) {
        this.homePage = homePage;
    }
    @Override
    public void a(Location location) {
        // Coordinates are kept on HomePage as strings.
        this.homePage.longitude = String.valueOf(location.getLongitude());
        this.homePage.latitude = String.valueOf(location.getLatitude());
        this.homePage.locationHelper.c();
    }

    /**
     * Provider changes are ignored here.
     */
    @Override
    public void a(String provider) {
    }
}
