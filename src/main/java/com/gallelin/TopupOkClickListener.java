package com.gallelin;

import android.content.DialogInterface;

/**
 * Confirms the top-up dialog and runs the top-up with the amount held in BaseActivity.topupValue.
 */
class TopupOkClickListener implements DialogInterface.OnClickListener {
    final TopupRequest topupRequest;

    TopupOkClickListener(TopupRequest topupRequest) {
        this.topupRequest = topupRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss first so the dialog closes even if the top-up call throws.
        dialog.dismiss();
        try {
            // synthetic accessor for a private TopupRequest method
            TopupRequest.access$100(this.topupRequest, this.topupRequest, BaseActivity.topupValue);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
