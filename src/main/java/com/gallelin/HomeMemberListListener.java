package com.gallelin;

import com.norvalia.BasePage;
import com.norvalia.callbacks.MemberListCallback;
import com.norvalia.model.MemberInfo;

import java.util.ArrayList;

/**
 * Receives the downline loaded by HomePage.onCreate (kept in the member table for the member
 * screens) and closes the progress dialog.
 */
class HomeMemberListListener implements MemberListCallback {
    final HomePage homePage;

    HomeMemberListListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onMemberListLoaded(ArrayList<MemberInfo> members) {
        BasePage.hideProgress();
    }
}
