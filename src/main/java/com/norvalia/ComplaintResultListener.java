package com.norvalia;

import android.widget.Toast;

import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;

class ComplaintResultListener implements ResultCallback {
    final ComplaintDialog fragment;
    ComplaintResultListener(ComplaintDialog dialogFragment) {
        super();
        this.fragment = dialogFragment;
    }
    @Override
    public void onResult(String status) {
        // The dialog closes only on status "0". The server message is toasted either way.
        if (AppPrefs.getStatusCode().equals("0"))
            fragment.getDialog().dismiss();
        Toast.makeText(fragment.context, AppPrefs.getStatusMessage(), Toast.LENGTH_LONG).show();
    }
}
