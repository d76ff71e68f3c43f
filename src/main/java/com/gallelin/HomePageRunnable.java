/*
 * Runnable that asks HomePage to send a location update each time it runs.
 */
package com.gallelin;

class HomePageRunnable implements Runnable {
    final HomePage homePage;

    HomePageRunnable(HomePage page) {
        homePage = page;
    }

    @Override
    public void run() {
        homePage.sendLocationUpdate();
    }
}
