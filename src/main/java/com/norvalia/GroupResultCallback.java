/*
 * Continues the sync-user chain after the group list. A status of "0" starts the member list
 * fetch, and any other status ends the sync as failed.
 */
package com.norvalia;

import com.norvalia.callbacks.ResultCallback;

/**
 * Sync user, after the groups: loads the members.
 */
class GroupResultCallback implements ResultCallback {
    final BasePageItemClickListener listener;

    GroupResultCallback(BasePageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String status) {
        if (status.equals("0")) listener.page.memberTask.fetchList("GetMemberList");
        else PatternResultCallback.syncFailed(listener.page);
    }
}
