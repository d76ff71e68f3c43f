package com.norvalia;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

/**
 * Sync user, after the patterns: loads the groups.
 */
class PatternResultCallback implements ResultCallback {
    final BasePageItemClickListener listener;

    PatternResultCallback(BasePageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String status) {
        if (status.equals("0")) listener.page.groupTask.callWebService("GetGroupList");
        else PatternResultCallback.syncFailed(listener.page);
    }

    /** Ends the sync with the server's reason. */
    static void syncFailed(BasePage page) {
        BasePage.closeProgressDialog();
        BasePage.showMessage(page, AppPrefs.getStatusMessage(), R.drawable.error);
    }

    /** Ends the sync: a done message on "0", else the server's reason. */
    static void syncDone(BasePage page, String status) {
        if (!status.equals("0")) {
            syncFailed(page);
            return;
        }
        BasePage.closeProgressDialog();
        page.message = page.getResources().getString(R.string.syncdone);
        BasePage.showMessageDialog(page);
    }
}
