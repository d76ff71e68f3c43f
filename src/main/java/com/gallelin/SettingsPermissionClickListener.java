/*
 * Dialog button handler that closes its dialog and opens the system App info page for HomePage's
 * own package, where permissions can be granted by hand.
 */
package com.gallelin;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** "Permit Manually": opens the app's page in the system settings. */
class SettingsPermissionClickListener implements DialogInterface.OnClickListener {
    final HomePage homePage;

    SettingsPermissionClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The "package" URI names the app whose details page this settings action shows.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", homePage.getPackageName(), null));
        homePage.startActivity(intent);
    }
}
