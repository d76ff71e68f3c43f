/*
 * Closes the dialog whose button was clicked; nothing is sent.
 */
package com.gallelin;

import android.content.DialogInterface;

class TopupCancelClickListener implements DialogInterface.OnClickListener {
    final TopupRequest topupRequest;

    TopupCancelClickListener(TopupRequest topupRequest) {
        this.topupRequest = topupRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
