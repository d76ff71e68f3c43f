/*
 * Handles the KYC upload result: both outcomes close the progress dialog and show the stored
 * response message. When the status is "0" it is shown as a success, and the sender fields are
 * cleared and the form reset; otherwise it is shown as an error.
 */
package com.prinefen;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

class KycUploadCallback implements ResultCallback {

    final KycSubmitClickListener parent;

    KycUploadCallback(KycSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String response) {
        if (AppPrefs.getResponseStatus().equalsIgnoreCase("0")) {
            parent.detail.etmobno.requestFocus();
            BasePage.closeProgressDialog();
            BasePage.showMessage(parent.detail, AppPrefs.getResponseMessage(), R.drawable.success);
            MoneyTransferMenu.resetSenderFields();
            parent.detail.resetForm();
        } else {
            BasePage.closeProgressDialog();
            BasePage.showMessage(parent.detail, AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
