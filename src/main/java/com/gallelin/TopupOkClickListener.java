/*
 * Closes the dialog, then has the TopupRequest send itself with the amount in the static
 * BaseActivity.topupValue; an exception from sending is only printed.
 */
package com.gallelin;

import android.content.DialogInterface;

class TopupOkClickListener implements DialogInterface.OnClickListener {
    final TopupRequest topupRequest;

    TopupOkClickListener(TopupRequest topupRequest) {
        this.topupRequest = topupRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            this.topupRequest.sendRequest(this.topupRequest, BaseActivity.topupValue);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
