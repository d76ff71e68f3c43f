package com.gallelin;

import com.norvalia.BasePage;
import com.norvalia.callbacks.MemberListCallback;
import com.norvalia.model.MemberInfo;

import java.util.ArrayList;

/** The downline was reloaded after a registration (MemberListTask keeps it for the member screens). */
class MemberListListener implements MemberListCallback {
    final RegistrationSubmitListener submit;

    MemberListListener(RegistrationSubmitListener submit) {
        this.submit = submit;
    }

    @Override
    public void onMemberListLoaded(ArrayList<MemberInfo> members) {
        BasePage.closeProgressDialog();
    }
}
