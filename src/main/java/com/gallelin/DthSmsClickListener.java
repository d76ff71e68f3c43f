package com.gallelin;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

class DthSmsClickListener implements DialogInterface.OnClickListener {
    final SMSDTHSubmitListener holder;

    DthSmsClickListener(SMSDTHSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Without SEND_SMS nothing is sent. The user is asked for the permission and has to
            // confirm again after granting it.
            if (ContextCompat.checkSelfPermission(this.holder.activity, android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                if (ActivityCompat.shouldShowRequestPermissionRationale(this.holder.activity, Manifest.permission.SEND_SMS)) {
                    ActivityCompat.requestPermissions(this.holder.activity, new String[]{Manifest.permission.SEND_SMS},
                            this.holder.activity.permissionRequestCode);
                } else {
                    // No explanation needed; request the permission
                    ActivityCompat.requestPermissions(this.holder.activity, new String[]{Manifest.permission.SEND_SMS},
                            this.holder.activity.permissionRequestCode);
                }
            } else {
                // Permission has already been granted
                this.holder.activity.sendDthRechargeSms(this.holder.activity.mobileField.getText().toString(), this.holder.activity.amountField.getText().toString(),
                        this.holder.activity.pinField.getText().toString(), this.holder.activity.chargeFlag);
                // After a send, the form is reset the same way as with the reset button.
                // Re-setting the adapter returns the spinner to its first operator.
                this.holder.activity.operatorSpinner.setAdapter(this.holder.activity.operatorAdapter);
                this.holder.activity.firstRadio.setChecked(true);
                this.holder.activity.mobileField.setText("");
                this.holder.activity.amountField.setText("");
                this.holder.activity.pinField.setText("");
                this.holder.activity.mobileField.requestFocus();
                Toast.makeText(this.holder.activity.getBaseContext(), "DTH Recharge SMS Sent", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // Any failure is reported and a retry toast is shown. The dialog is closed in every
            // case.
            ex.printStackTrace();
            b.d.a.a_2.a(ex);
            Toast.makeText(this.holder.activity.getBaseContext(), "Exceptions : \n Pls Try Again.", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
        dialog.dismiss();
    }
}
