/*
 * Handles the reply to a voucher submission from VoucherSubmitListener. Status "0" shows the
 * server message in an OK dialog whose button resets the voucher form; any other status shows the
 * message as an error.
 */
package com.gallelin;

import android.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;

class ResponseAlertCallback implements ResultCallback {
    final VoucherSubmitListener owner;

    ResponseAlertCallback(VoucherSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        if (AppPrefs.getResponseStatus().equals("0")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner.voucherEntry);
            // Setting Dialog Title

            alertDialog.setTitle(R.string.app_name);

            // Setting Dialog Message

            alertDialog.setMessage(AppPrefs.getResponseMessage());

            alertDialog.setPositiveButton("OK",
                    new VoucherResetDialogListener(this));

            alertDialog.show();
        } else {
            BasePage.showMessage(owner.voucherEntry, AppPrefs.getResponseMessage(), R.drawable.error);
        }
        // dialogChoice is reset to 1 on both paths, and right away rather than when the OK button
        // is pressed.
        BaseActivity.dialogChoice = 1;
    }
}
