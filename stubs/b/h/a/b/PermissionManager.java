// Stand-in for the runtime-permission helper library's manager and builder: asks for the
// permissions of the chosen groups with ActivityCompat.requestPermissions and hands the granted
// and denied lists to the PermissionCallback.
package b.h.a.b;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import b.h.a.a.PermissionGroup;
import b.h.a.c.PermissionCallback;
import java.util.ArrayList;

public class PermissionManager {
    private final Activity activity;
    private final int requestCode;
    private final PermissionCallback callback;
    private final String[] permissions;
    private final String rationale;

    private PermissionManager(Builder builder) {
        activity = builder.activity;
        requestCode = builder.requestCode;
        callback = builder.callback;
        rationale = builder.rationale;
        ArrayList<String> list = new ArrayList<String>();
        for (PermissionGroup group : builder.groups) {
            for (String permission : group.permissions) {
                list.add(permission);
            }
        }
        permissions = list.toArray(new String[0]);
    }

    /** Starts a builder; the activity comes first. */
    public static ActivityStep builder() {
        return new ActivityStep();
    }

    /** Shows the rationale first when the system asks for one. */
    public void request() {
        boolean explain = false;
        for (String permission : permissions) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (explain && rationale != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, permissions, requestCode);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /** Forwarded by the activity. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        ArrayList<String> granted = new ArrayList<String>();
        ArrayList<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callback.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(requestCode, denied);
        }
    }

    public static class ActivityStep {
        public Builder with(Activity activity) {
            Builder builder = new Builder();
            builder.activity = activity;
            return builder;
        }
    }

    public static class Builder {
        Activity activity;
        int requestCode;
        PermissionCallback callback;
        PermissionGroup[] groups = new PermissionGroup[0];
        String rationale;

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder callback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder groups(PermissionGroup... groups) {
            this.groups = groups;
            return this;
        }

        public Builder rationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public PermissionManager build() {
            return new PermissionManager(this);
        }
    }
}
