/*
 * Validates the SMS transaction-status form on SMSTrnStatus and sends the query by SMS. Exactly
 * one of transaction id and mobile number must be filled; a mobile number must be 10 characters
 * and the SMS PIN 4 characters. The filled value is stored in smsStatus.queryValue before the
 * SEND_SMS permission is checked. Without permission a request is raised with
 * smsPermissionRequestCode and nothing is sent on this click; with it, sendSms runs and the form
 * is cleared.
 */
package com.gallelin;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;
import com.balsikandar.crashreporter.CrashReporter;

class SmsTrnStatusClickListener implements View.OnClickListener {
    final SMSTrnStatus smsStatus;

    SmsTrnStatusClickListener(SMSTrnStatus sts) {
        smsStatus = sts;
    }

    @Override
    public void onClick(View view) {
        String str_txnid = smsStatus.txnIdInput.getText().toString();
        String str_mobile = smsStatus.mobileInput.getText().toString();

        // Both filled shows plsenterone and both empty shows plsenteranyone; only a single filled
        // field continues.
        if (str_txnid.length() > 0 && str_mobile.length()> 0) {
            SMSTrnStatus.showMessage(smsStatus,smsStatus.getResources().getString(R.string.plsenterone));
        } else if (str_txnid.length() == 0 && str_mobile.length() == 0) {

            SMSTrnStatus.showMessage(smsStatus,smsStatus.getResources().getString(R.string.plsenteranyone));

        } else {
            // A mobile number must have 10 digits; the SMS PIN is checked on both paths.
            if (str_mobile.length() > 0) {

                // For example "987654321", which is 9 characters, stops here; the transaction id
                // has no length check.
                if (!(str_mobile.length() == 10)) {
                    SMSTrnStatus.showMessage(smsStatus,smsStatus.getResources().getString(R.string.plsenterdigitmobno));
                    return;
                }
            }
            // An empty PIN gets its own message before the 4-character rule; "12345" fails the
            // second check.
            if (smsStatus.smsPinInput.getText().toString().length() == 0) {
                SMSTrnStatus.showMessage(smsStatus,smsStatus.getResources().getString(R.string.plsentersmspin));
                smsStatus.smsPinInput.requestFocus();
                return;
            } else if (!(smsStatus.smsPinInput.getText().toString().length() == 4)) {
                SMSTrnStatus.showMessage(smsStatus,smsStatus.getResources().getString(R.string.plsdigitsmspin));
                smsStatus.smsPinInput.requestFocus();
                return;
            }

            // Since both-filled was rejected above, exactly one of the two values is non-empty
            // here, and it becomes the query.
            if (str_txnid.length() > 0) {
                smsStatus.queryValue = str_txnid;
            } else {
                smsStatus.queryValue = str_mobile;
            }

            try {
                // Check if the permission has been granted
                if (ContextCompat.checkSelfPermission(smsStatus, Manifest.permission.SEND_SMS)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Both rationale outcomes make the same permission request, so the rationale
                    // result changes nothing here.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(smsStatus,
                            Manifest.permission.SEND_SMS)) {
                        ActivityCompat.requestPermissions(smsStatus,
                                new String[]{Manifest.permission.SEND_SMS},
                                smsStatus.smsPermissionRequestCode);

                    } else {

                        ActivityCompat.requestPermissions(smsStatus,
                                new String[]{Manifest.permission.SEND_SMS},
                                smsStatus.smsPermissionRequestCode);
                    }

                } else {
                    // The PIN is read from the field before it is cleared below, and clearing
                    // happens only after sendSms returns without throwing.
                    smsStatus.sendSms(smsStatus.queryValue,
                            smsStatus.smsPinInput.getText().toString());
                    Toast.makeText(smsStatus.getBaseContext(),
                            "Transaction Query SMS Sent",
                            Toast.LENGTH_SHORT).show();
                    smsStatus.smsPinInput.setText("");
                    smsStatus.txnIdInput.setText("");
                    smsStatus.mobileInput.setText("");
                }
            } catch (Exception ex) {
                // Any exception leaves the fields filled and shows a retry toast in addition to
                // logging.
                ex.printStackTrace();
                CrashReporter.logException(ex);
                Toast.makeText(smsStatus.getBaseContext(),
                        "Exceptions : \n Pls Try Again.",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }
}
