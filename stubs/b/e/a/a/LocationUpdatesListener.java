// Stand-in for the location helper library's update listener: each fix, and the
// name of a provider that was switched on or off.
package b.e.a.a;

import android.location.Location;

public interface LocationUpdatesListener {
    void onLocationChanged(Location location);

    void onProviderChanged(String provider);
}
