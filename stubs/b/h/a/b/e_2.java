// Stand-in for the runtime-permission helper library's manager and builder, written as b.h.a.b.e_2
// and e_2.c_2: asks for the permissions of the chosen groups with ActivityCompat.requestPermissions
// and hands the granted and denied lists to the b.h.a.c.a_2 callback.
package b.h.a.b;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

public class e_2 {
    private final Activity activity;
    private final int requestCode;
    private final b.h.a.c.a_2 callback;
    private final String[] permissions;
    private final String rationale;

    private e_2(c_2 builder) {
        activity = builder.activity;
        requestCode = builder.requestCode;
        callback = builder.callback;
        rationale = builder.rationale;
        ArrayList<String> list = new ArrayList<String>();
        for (b.h.a.a.a_2 group : builder.groups) {
            for (String permission : group.permissions) {
                list.add(permission);
            }
        }
        permissions = list.toArray(new String[0]);
    }

    /** Starts a builder; the activity comes first. */
    public static ActivityStep a() {
        return new ActivityStep();
    }

    /** request(): shows the rationale first when the system asks for one. */
    public void b() {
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

    /** onRequestPermissionsResult, forwarded by the activity. */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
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
            callback.a(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callback.b(requestCode, denied);
        }
    }

    public static class ActivityStep {
        public c_2 a(Activity activity) {
            c_2 builder = new c_2();
            builder.activity = activity;
            return builder;
        }
    }

    public static class c_2 {
        Activity activity;
        int requestCode;
        b.h.a.c.a_2 callback;
        b.h.a.a.a_2[] groups = new b.h.a.a.a_2[0];
        String rationale;

        /** request code */
        public c_2 a(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** result callback */
        public c_2 a(b.h.a.c.a_2 callback) {
            this.callback = callback;
            return this;
        }

        /** permission groups */
        public c_2 a(b.h.a.a.a_2... groups) {
            this.groups = groups;
            return this;
        }

        /** rationale text */
        public c_2 a(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public e_2 build() {
            return new e_2(this);
        }
    }
}
