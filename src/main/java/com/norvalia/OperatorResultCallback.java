package com.norvalia;

import com.norvalia.callbacks.ResultCallback;

/**
 * Sync user, pattern branch: the operators came last; tells the user how it ended.
 */
class OperatorResultCallback implements ResultCallback {
    final BasePageItemClickListener listener;

    OperatorResultCallback(BasePageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String status) {
        PatternResultCallback.syncDone(listener.page, status);
    }
}
