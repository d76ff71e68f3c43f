package com.norvalia;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

/**
 * Shows the click-to-call counter the server answers.
 */
class ClickToCallCounterResultCallback implements ResultCallback {
    final BasePageItemClickListener listener;

    ClickToCallCounterResultCallback(BasePageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String status) {
        // The counter (or the reason it failed) is the reply message.
        listener.page.message = AppPrefs.getStatusMessage();
        BasePage.showMessageDialog(listener.page);
    }
}
