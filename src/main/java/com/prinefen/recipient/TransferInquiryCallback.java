/*
 * Ends a transaction inquiry started by InquiryClickListener. Status "0" shows the server message
 * as a success alert, marks the button successful and posts DelayedRefreshTask to reset it after
 * 3000 ms. Any other status shows the message as a toast and marks loading as failed.
 */
package com.prinefen.recipient;

import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;
import com.prinefen.R;

class TransferInquiryCallback implements ResultCallback {
    final InquiryClickListener owner;

    TransferInquiryCallback(InquiryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        if (AppPrefs.getResponseStatus().equals("0")) {
            BasePage.showAlert(owner.adapter.context, AppPrefs.getResponseMessage(), R.drawable.success);
            owner.button.loadingSuccessful();
            owner.button.postDelayed(new DelayedRefreshTask(this), 3000);
        }else{
            Toast.makeText(owner.adapter.context, AppPrefs.getResponseMessage(), Toast.LENGTH_LONG).show();
            owner.button.loadingFailed();
        }
    }
}
