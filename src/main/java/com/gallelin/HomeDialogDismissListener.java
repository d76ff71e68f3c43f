/*
 * Dialog button handler used by the home page that just dismisses the dialog; onClick never reads
 * the stored page reference.
 */
package com.gallelin;

import android.content.DialogInterface;

class HomeDialogDismissListener implements
        android.content.DialogInterface.OnClickListener {

    final HomePage homePage;

    HomeDialogDismissListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
