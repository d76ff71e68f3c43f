package com.gallelin;

import com.norvalia.BasePage;
import com.norvalia.beans.AppPrefs;
import com.norvalia.callbacks.ResultCallback;

class OServicesAlertCallback implements ResultCallback {
    final OServicesSubmitListener owner;

    OServicesAlertCallback(OServicesSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        // Status "0" passes the response message and an OK button wired to reset the service form.
        // Any other status shows the message as an error.
        if (AppPrefs.getResponseStatus().equals("0")) {
            android.support.v7.app.n.a_2 alertDialog = new android.support.v7.app.n.a_2(owner.servicesInput);
            alertDialog.c(R.string.app_name);
            alertDialog.a(AppPrefs.getResponseMessage());
            alertDialog.b("OK", new OServicesResetDialogListener(this));
            alertDialog.c();
        } else {
            BasePage.showMessage(owner.servicesInput, AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
