/*
 * Keeps the login screen's visible tab in step with the TabLayout by passing each selected tab's
 * position to showTab.
 */
package com.gallelin;

import android.support.design.widget.TabLayout;

class LoginTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final LoginEnquiryTab screen;

    LoginTabSelectedListener(LoginEnquiryTab screen) {
        this.screen = screen;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        screen.showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting calls showTab again, so tapping the SMS tab a second time reopens
        // SMSActivityList.
        screen.showTab(tab.getPosition());
    }
}
