/*
 * Handles the refund reply for RefundClickListener, reading the outcome from AppPrefs rather than
 * from the result string. Either way it toasts the status message; on "0" the button shows success
 * and is disabled, and ResendEnabler resets it after 3000 ms. Any other status marks the button as
 * failed.
 */
package com.prinefen.reportmodel;

import android.widget.Toast;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

class RefundCallback implements ResultCallback {

    final RefundClickListener owner;

    RefundCallback(RefundClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        // getStatusCode() is dereferenced, so it must not be null when this fires.
        if (AppPrefs.getStatusCode().equals("0")) {
            Toast.makeText(owner.host.context, AppPrefs.getStatusMessage(), Toast.LENGTH_LONG).show();
            owner.button.loadingSuccessful();
            owner.button.setEnabled(false);
            owner.button.postDelayed(new ResendEnabler(this), 3000);
        } else{
            Toast.makeText(owner.host.context, AppPrefs.getStatusMessage(), Toast.LENGTH_LONG).show();
            owner.button.loadingFailed();

        }
    }
}
