/*
 * Broadcast receiver that reports the delivery result of the status SMS as a toast on
 * SMSTrnStatus. It reads the broadcast's result code: RESULT_OK means delivered, RESULT_CANCELED
 * means not delivered, and any other code shows nothing.
 */
package com.gallelin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class SmsTrnStatusDeliveredReceiver extends BroadcastReceiver {
    final SMSTrnStatus smsStatus;

    SmsTrnStatusDeliveredReceiver(SMSTrnStatus sts) {
        smsStatus = sts;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        switch (getResultCode())
        {
            case Activity.RESULT_OK:
                Toast.makeText(smsStatus.getBaseContext(), "SMS delivered",
                        Toast.LENGTH_SHORT).show();
                break;
            case Activity.RESULT_CANCELED:
                Toast.makeText(smsStatus.getBaseContext(), "SMS not delivered",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
