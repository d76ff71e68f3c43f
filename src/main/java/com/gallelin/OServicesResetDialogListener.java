/*
 * Clears the OServicesInput form after a successful submission. Setting the adapter again resets
 * the service spinner to its first entry, and every text field is emptied. Focus then returns to
 * the customer id field before the dialog closes.
 */
package com.gallelin;

import android.content.DialogInterface;

import com.norvalia.model.AppPrefs;

class OServicesResetDialogListener implements DialogInterface.OnClickListener {
    final OServicesAlertCallback dialogOwner;

    OServicesResetDialogListener(OServicesAlertCallback dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogOwner.owner.servicesInput.serviceSpinner.setAdapter(dialogOwner.owner.servicesInput.serviceAdapter);
        dialogOwner.owner.servicesInput.custIdInput.setText("");
        dialogOwner.owner.servicesInput.billNoInput.setText("");
        dialogOwner.owner.servicesInput.amountInput.setText("");
        dialogOwner.owner.servicesInput.refNoInput.setText("");
        dialogOwner.owner.servicesInput.emailInput.setText("");
        dialogOwner.owner.servicesInput.mobileInput.setText("");
        // The PIN field is cleared only when AppPrefs says a PIN is required.
        if (AppPrefs.isPinRequired()) dialogOwner.owner.servicesInput.pinInput.setText("");
        dialogOwner.owner.servicesInput.custIdInput.requestFocus();
        dialog.dismiss();
    }
}
