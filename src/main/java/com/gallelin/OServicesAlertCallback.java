/*
 * Handles the reply to an OServicesInput submission. With response status "0" it shows the server
 * message in an OK dialog, whose button clears the form through OServicesResetDialogListener. Any
 * other status shows the message as an error and leaves the form untouched.
 */
package com.gallelin;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;

class OServicesAlertCallback implements ResultCallback {
    final OServicesSubmitListener owner;

    OServicesAlertCallback(OServicesSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        if (AppPrefs.getResponseStatus().equals("0")) {
            android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(owner.servicesInput);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage(AppPrefs.getResponseMessage());
            alertDialog.setPositiveButton("OK", new OServicesResetDialogListener(this));
            alertDialog.show();
        } else {
            BasePage.showMessage(owner.servicesInput, AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
