/*
 * Receiver for SMS delivery reports; it shows the outcome in a toast with the activity's base
 * context.
 */
package com.gallelin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class SmsDeliveredReceiver extends BroadcastReceiver {

    final SMSCommonActivity activity;

    SmsDeliveredReceiver(SMSCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context arg0, Intent arg1) {
        // Only RESULT_OK (delivered) and RESULT_CANCELED (not delivered) are handled; any other
        // result code shows nothing.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(activity.getBaseContext(), "SMS delivered",
                        Toast.LENGTH_SHORT).show();
                break;
            case Activity.RESULT_CANCELED:
                Toast.makeText(activity.getBaseContext(), "SMS not delivered",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
