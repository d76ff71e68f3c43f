/*
 * Callback pair for permission outcomes, each passing a status code and a list of strings.
 */
package b.h.a.c;

import java.util.ArrayList;

public interface PermissionCallback {
    void onPermissionsGranted(int status, ArrayList<String> results);
    void onPermissionsDenied(int status, ArrayList<String> results);
}
