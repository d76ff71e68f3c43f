package com.norvalia;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

/**
 * Sync user, service branch: the operators came after the services; tells the user how it ended.
 */
class ServiceOperatorResultCallback implements ResultCallback {
    final BasePageItemClickListener listener;

    ServiceOperatorResultCallback(BasePageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String status) {
        PatternResultCallback.syncDone(listener.page, status);
    }
}
