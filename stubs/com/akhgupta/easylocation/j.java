// Stand-in for EasyLocation's EasyLocationRequestBuilder, written as com.akhgupta.easylocation.j.
package com.akhgupta.easylocation;

import com.google.android.gms.location.LocationRequest;

public class j {
    private final i request = new i();

    /** setLocationRequest */
    public j a(LocationRequest locationRequest) {
        request.locationRequest = locationRequest;
        return this;
    }

    /** setFallBackToLastLocationTime (ms) */
    public j a(long time) {
        request.fallBackToLastLocationTime = time;
        return this;
    }

    /** setLocationPermissionDialogTitle */
    public j d(String title) {
        request.permissionDialogTitle = title;
        return this;
    }

    /** setLocationPermissionDialogMessage */
    public j a(String message) {
        request.permissionDialogMessage = message;
        return this;
    }

    /** setLocationPermissionDialogNegativeButtonText */
    public j b(String text) {
        request.negativeButtonText = text;
        return this;
    }

    /** setLocationPermissionDialogPositiveButtonText */
    public j c(String text) {
        request.positiveButtonText = text;
        return this;
    }

    /** setLocationSettingsDialogTitle */
    public j f(String title) {
        request.settingsDialogTitle = title;
        return this;
    }

    /** setLocationSettingsDialogMessage */
    public j e(String message) {
        request.settingsDialogMessage = message;
        return this;
    }

    /** build */
    public i a() {
        return request;
    }
}
