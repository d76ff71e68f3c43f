// Stand-in for the location helper library: location updates from
// android.location.LocationManager, handed to a LocationUpdatesListener.
package b.e.a.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import com.google.android.gms.location.LocationRequest;

public class LocationHelper implements LocationListener {
    private final Activity activity;
    private final LocationManager manager;
    private long interval = 10000L;
    private int priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
    private int updates;
    private int delivered;
    private LocationUpdatesListener listener;

    public LocationHelper(Activity activity) {
        this.activity = activity;
        this.manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Whether updates can start: location permission held and a provider switched on. */
    public boolean canGetLocation() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && provider() != null;
    }

    /** interval and fastest interval (ms; LocationManager has no fastest interval) and priority */
    public void setInterval(long interval, long fastestInterval, int priority) {
        this.interval = interval;
        this.priority = priority;
    }

    /** number of updates wanted; 0 keeps updating until stopLocationUpdates() */
    public void setNumUpdates(int updates) {
        this.updates = updates;
    }

    @SuppressWarnings("MissingPermission")
    public void startLocationUpdates(LocationUpdatesListener listener) {
        this.listener = listener;
        delivered = 0;
        String provider = provider();
        if (provider != null) {
            manager.requestLocationUpdates(provider, interval, 0f, this);
        }
    }

    public void stopLocationUpdates() {
        manager.removeUpdates(this);
    }

    private String provider() {
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
    }

    @Override
    public void onLocationChanged(Location location) {
        delivered++;
        if (updates > 0 && delivered >= updates) {
            stopLocationUpdates();
        }
        listener.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        listener.onProviderChanged(provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        listener.onProviderChanged(provider);
    }
}
