// Stand-in for the location helper library's update listener, written as b.e.a.a.e_2:
// a(Location) gets each fix, a(String) the name of a provider that was switched on or off.
package b.e.a.a;

import android.location.Location;

public interface e_2 {
    void a(Location location);

    void a(String provider);
}
