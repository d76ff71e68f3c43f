/*
 * A step of the user sync: status "0" moves on to the operator list, and any other status ends the
 * sync through PatternResultCallback.syncFailed.
 */
package com.norvalia;

import com.norvalia.callbacks.ResultCallback;

/**
 * Sync user, after the remitter mobiles: loads the operators.
 */
class RemitterMobileResultCallback implements ResultCallback {
    final BasePageItemClickListener listener;

    RemitterMobileResultCallback(BasePageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String status) {
        // The operator task's own callback carries the chain on from here.
        if (status.equals("0")) listener.page.operatorTask.callWebService("GetOperatorList");
        else PatternResultCallback.syncFailed(listener.page);
    }
}
