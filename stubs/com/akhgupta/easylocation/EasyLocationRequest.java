// Stand-in for EasyLocation's EasyLocationRequest (com.akhgupta:android-easylocation):
// what to ask for and the texts of the permission and settings dialogs.
package com.akhgupta.easylocation;

import com.google.android.gms.location.LocationRequest;

public class EasyLocationRequest {
    LocationRequest locationRequest;
    long fallBackToLastLocationTime;
    String permissionDialogTitle;
    String permissionDialogMessage;
    String negativeButtonText;
    String positiveButtonText;
    String settingsDialogTitle;
    String settingsDialogMessage;
}
