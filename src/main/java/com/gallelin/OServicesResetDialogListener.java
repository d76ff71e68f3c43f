package com.gallelin;

import android.content.DialogInterface;

import com.norvalia.beans.AppPrefs;

class OServicesResetDialogListener implements DialogInterface.OnClickListener {
    final OServicesAlertCallback dialogOwner;

    OServicesResetDialogListener(OServicesAlertCallback dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Setting the adapter again resets the service spinner's selection.
        dialogOwner.owner.servicesInput.serviceSpinner.setAdapter(dialogOwner.owner.servicesInput.serviceAdapter);
        dialogOwner.owner.servicesInput.customerIdText.setText("");
        dialogOwner.owner.servicesInput.remarksText.setText("");
        dialogOwner.owner.servicesInput.amountText.setText("");
        dialogOwner.owner.servicesInput.customerNameText.setText("");
        dialogOwner.owner.servicesInput.emailText.setText("");
        dialogOwner.owner.servicesInput.mobileText.setText("");
        // The PIN field is cleared only when the PIN preference is on.
        if (AppPrefs.isPinRequired()) dialogOwner.owner.servicesInput.smsPinText.setText("");
        // Focus returns to the first field so the next entry can begin.
        dialogOwner.owner.servicesInput.customerIdText.requestFocus();
        dialog.dismiss();
    }
}
