package com.norvalia;

import com.norvalia.callbacks.MemberListCallback;
import com.norvalia.model.AppPrefs;
import com.norvalia.model.MemberInfo;

import java.util.ArrayList;

/**
 * Sync user, after the members: loads the remitter mobiles.
 */
class MemberResultCallback implements MemberListCallback {
    final BasePageItemClickListener listener;

    MemberResultCallback(BasePageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMemberListLoaded(ArrayList<MemberInfo> members) {
        if (AppPrefs.getStatusCode().equals("0")) listener.page.idNameTask.callWebService("GetIdNameList");
        else PatternResultCallback.syncFailed(listener.page);
    }
}
