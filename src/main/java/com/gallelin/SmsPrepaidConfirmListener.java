/*
 * Confirm button of the SMS prepaid dialog. It checks SEND_SMS at run time and sends through
 * sendAndReset when granted. Otherwise it asks for the permission and leaves the send to
 * SMSPrepaid.onRequestPermissionsResult.
 */
package com.gallelin;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/** CONFIRM of the SMS prepaid dialog: sends when SEND_SMS is granted, else asks for it. */
class SmsPrepaidConfirmListener implements DialogInterface.OnClickListener {
    final SmsPrepaidClickListener click;

    SmsPrepaidConfirmListener(SmsPrepaidClickListener click) {
        this.click = click;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SMSPrepaid screen = click.smsPrepaid;
        try {
            if (ContextCompat.checkSelfPermission(screen, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                // The screen's permissionRequestCode ties the answer to its handler; nothing is
                // sent on this path until the user answers.
                ActivityCompat.requestPermissions(screen, new String[]{Manifest.permission.SEND_SMS},
                        screen.permissionRequestCode);
            } else {
                screen.sendAndReset();
            }
        } catch (Exception ex) {
            // Any failure of the check or the send is caught, so the dialog below still closes.
            ex.printStackTrace();
            Toast.makeText(screen.getBaseContext(), "Exceptions : \n Pls Try Again.", Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed on every path, including after a caught exception.
        dialog.dismiss();
    }
}
