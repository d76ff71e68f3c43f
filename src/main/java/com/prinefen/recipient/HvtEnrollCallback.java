/*
 * Handles the reply to the HVT enrol request started by HvtEnrollClickListener. On status "0" it
 * shows the server message as a toast and opens the non-cancelable recipient OTP dialog with
 * origin "rec_adapter". That is the same dialog the listener opens directly for rows already on
 * page 2. Any other status shows the message as an error alert.
 */
package com.prinefen.recipient;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;
import com.prinefen.R;
import com.prinefen.OtpDialogFragment;

class HvtEnrollCallback implements ResultCallback {
    final HvtEnrollClickListener holder;

    HvtEnrollCallback(HvtEnrollClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(String result) {
        if (AppPrefs.getResponseStatus().equals("0")) {
            Toast.makeText(holder.adapter.context, AppPrefs.getResponseMessage(), Toast.LENGTH_SHORT).show();
            Bundle fragmentBundle = new Bundle();
            // The context must be an Activity for this cast to succeed.
            FragmentManager fm = ((Activity) holder.adapter.context).getFragmentManager();
            DialogFragment myDialog = new OtpDialogFragment();
            myDialog.setCancelable(false);
            fragmentBundle.putString("origin", "rec_adapter");
            myDialog.setArguments(fragmentBundle);
            myDialog.show(fm, "dialog");
        } else {
            BasePage.showAlert(holder.adapter.context, AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
