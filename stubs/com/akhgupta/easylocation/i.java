// Stand-in for EasyLocation's EasyLocationRequest (com.akhgupta:android-easylocation), written as
// com.akhgupta.easylocation.i: what to ask for and the texts of the permission and settings dialogs.
package com.akhgupta.easylocation;

import com.google.android.gms.location.LocationRequest;

public class i {
    LocationRequest locationRequest;
    long fallBackToLastLocationTime;
    String permissionDialogTitle;
    String permissionDialogMessage;
    String negativeButtonText;
    String positiveButtonText;
    String settingsDialogTitle;
    String settingsDialogMessage;
}
