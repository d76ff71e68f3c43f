// Stand-in for the location helper library, written as b.e.a.a.d_2: location updates from
// android.location.LocationManager, handed to a b.e.a.a.e_2 listener.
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

public class d_2 implements LocationListener {
    private final Activity activity;
    private final LocationManager manager;
    private long interval = 10000L;
    private int priority = 100;
    private int updates;
    private int delivered;
    private e_2 listener;

    public d_2(Activity activity) {
        this.activity = activity;
        this.manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Whether updates can start: location permission held and a provider switched on. */
    public boolean b() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && provider() != null;
    }

    /** interval and fastest interval (ms; LocationManager has no fastest interval) and priority (100 = high accuracy) */
    public void a(long interval, long fastestInterval, int priority) {
        this.interval = interval;
        this.priority = priority;
    }

    /** number of updates wanted; 0 keeps updating until c() */
    public void a(int updates) {
        this.updates = updates;
    }

    /** starts the updates */
    @SuppressWarnings("MissingPermission")
    public void a(e_2 listener) {
        this.listener = listener;
        delivered = 0;
        String provider = provider();
        if (provider != null) {
            manager.requestLocationUpdates(provider, interval, 0f, this);
        }
    }

    /** stops the updates */
    public void c() {
        manager.removeUpdates(this);
    }

    private String provider() {
        if (priority == 100 && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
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
            c();
        }
        listener.a(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        listener.a(provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        listener.a(provider);
    }
}
