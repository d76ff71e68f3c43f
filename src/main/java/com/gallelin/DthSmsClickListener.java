/*
 * Runs when the DTH SMS confirmation dialog is accepted. Without the SEND_SMS permission it
 * requests it using the screen's request code and sends nothing. With the permission it sends the
 * recharge SMS built from the mobile, amount and PIN fields and the charge flag, then resets the
 * form and shows a toast. Any exception is printed, logged through CrashReporter and reported in a
 * toast, and the dialog is dismissed in every path.
 */
package com.gallelin;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;
import com.balsikandar.crashreporter.CrashReporter;

class DthSmsClickListener implements DialogInterface.OnClickListener {
    final SMSDTHSubmitListener holder;

    DthSmsClickListener(SMSDTHSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // When the permission is missing, nothing is sent in this call; only the permission
            // request is made.
            if (ContextCompat.checkSelfPermission(this.holder.screen, android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                if (ActivityCompat.shouldShowRequestPermissionRationale(this.holder.screen, Manifest.permission.SEND_SMS)) {
                    ActivityCompat.requestPermissions(this.holder.screen, new String[]{Manifest.permission.SEND_SMS},
                            this.holder.screen.permissionRequestCode);
                } else {
                    // No explanation needed; request the permission
                    ActivityCompat.requestPermissions(this.holder.screen, new String[]{Manifest.permission.SEND_SMS},
                            this.holder.screen.permissionRequestCode);
                }
            } else {
                // Permission has already been granted
                this.holder.screen.sendDthRechargeSms(this.holder.screen.mobileField.getText().toString(), this.holder.screen.amountField.getText().toString(),
                        this.holder.screen.pinField.getText().toString(), this.holder.screen.chargeFlag);
                // The form is reset only after the send call returns. Re-setting the adapter puts
                // the spinner back on its first operator, the first radio is rechecked, the three
                // text fields are cleared and focus returns to the mobile field.
                this.holder.screen.operatorSpinner.setAdapter(this.holder.screen.operatorAdapter);
                this.holder.screen.firstRadio.setChecked(true);
                this.holder.screen.mobileField.setText("");
                this.holder.screen.amountField.setText("");
                this.holder.screen.pinField.setText("");
                this.holder.screen.mobileField.requestFocus();
                Toast.makeText(this.holder.screen.getBaseContext(), "DTH Recharge SMS Sent", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.logException(ex);
            Toast.makeText(this.holder.screen.getBaseContext(), "Exceptions : \n Pls Try Again.", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
        dialog.dismiss();
    }
}
