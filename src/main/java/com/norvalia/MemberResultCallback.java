package com.norvalia;

import com.norvalia.callbacks.MemberListCallback;
import com.norvalia.model.MemberInfo;

import java.util.ArrayList;

/**
 * Sync user, after the members (a member without a downline has none): loads the remitter
 * mobiles.
 */
class MemberResultCallback implements MemberListCallback {
    final BasePageItemClickListener listener;

    MemberResultCallback(BasePageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMemberListLoaded(ArrayList<MemberInfo> members) {
        listener.page.idNameTask.callWebService("GetIdNameList");
    }
}
