/*
 * Dialog button handler that closes the dialog and then asks HomePage again for the permissions it
 * keeps in its permissions field.
 */
package com.gallelin;

import android.content.DialogInterface;

class HomePageDialogClickListener implements DialogInterface.OnClickListener {
    final HomePage homePage;

    HomePageDialogClickListener(HomePage page) {
        homePage = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        homePage.requestPermissions(homePage.permissions);
    }
}
