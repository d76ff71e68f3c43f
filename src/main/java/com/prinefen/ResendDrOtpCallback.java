/*
 * Reports the result of ResendDrOtpClickListener's request from the status code in AppPrefs. A "0"
 * gives a short toast with the stored message; any other code shows it as an error. The dialog is
 * left open.
 */
package com.prinefen;

import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;

class ResendDrOtpCallback implements ResultCallback {
    final ResendDrOtpClickListener owner;

    ResendDrOtpCallback(ResendDrOtpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response) {
        if (AppPrefs.getStatusCode().equals("0")) {
            Toast.makeText(owner.fragment.getActivity(), AppPrefs.getStatusMessage(), Toast.LENGTH_SHORT).show();
        }
        else {
            BasePage.showMessage(owner.fragment.getActivity(), AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
