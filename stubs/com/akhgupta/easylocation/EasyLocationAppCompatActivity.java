// Stand-in for EasyLocation's EasyLocationAppCompatActivity: asks for the location permission,
// then takes fixes from android.location.LocationManager and
// hands them to the hooks the subclass overrides.
package com.akhgupta.easylocation;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import com.google.android.gms.location.LocationRequest;

public abstract class EasyLocationAppCompatActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 4100;
    private static final String PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    private EasyLocationRequest request;
    private boolean fixReceived;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            fixReceived = true;
            onLocationReceived(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            onLocationProviderEnabled();
        }

        @Override
        public void onProviderDisabled(String provider) {
            onLocationProviderDisabled();
        }
    };

    public abstract void onLocationReceived(Location location);

    public abstract void onLocationProviderDisabled();

    public abstract void onLocationPermissionDenied();

    public abstract void onLocationProviderEnabled();

    public abstract void onLocationPermissionGranted();

    protected void requestLocationUpdates(final EasyLocationRequest request) {
        this.request = request;
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            startUpdates();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSION)) {
            new AlertDialog.Builder(this)
                    .setTitle(request.permissionDialogTitle)
                    .setMessage(request.permissionDialogMessage)
                    .setNegativeButton(request.negativeButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onLocationPermissionDenied();
                        }
                    })
                    .setPositiveButton(request.positiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(EasyLocationAppCompatActivity.this, new String[]{PERMISSION}, PERMISSION_REQUEST);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onLocationPermissionGranted();
            startUpdates();
        } else {
            onLocationPermissionDenied();
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startUpdates() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && (request.locationRequest == null
                || request.locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (provider == null) {
            onLocationProviderDisabled();
            new AlertDialog.Builder(this)
                    .setTitle(request.settingsDialogTitle)
                    .setMessage(request.settingsDialogMessage)
                    .setNegativeButton(request.negativeButtonText, null)
                    .setPositiveButton(request.positiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .show();
            return;
        }
        // Of the LocationRequest, only two settings are used here: its priority, which picks GPS
        // over the network provider, and its interval. The EasyLocation library hands the whole
        // request to the Play Services fused provider, which also honours settings such as the
        // fastest interval or the number of updates; in this stub those settings have no effect.
        long interval = request.locationRequest != null ? request.locationRequest.getInterval() : 0L;
        manager.requestLocationUpdates(provider, interval, 0f, listener);
        final String lastProvider = provider;
        // Without a fix in the fall-back time, the last known location is handed on instead.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!fixReceived && !isFinishing()) {
                    Location last = manager.getLastKnownLocation(lastProvider);
                    if (last != null) {
                        onLocationReceived(last);
                    }
                }
            }
        }, request.fallBackToLastLocationTime);
    }

    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
        super.onDestroy();
    }
}
