/*
 * Receives an SMS delivery broadcast and toasts its outcome on the owning activity's base context.
 */
package com.gallelin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/** Toasts the delivery report of an SMS screen's SMS ("SMS_DELIVERED"); other result codes show nothing. */
class SmsDeliveredToastReceiver extends BroadcastReceiver {
    final Activity screen;

    SmsDeliveredToastReceiver(Activity screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The code is the broadcast's result: RESULT_OK is shown as delivered, RESULT_CANCELED as
        // not delivered, and any other code is ignored.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(screen.getBaseContext(), "SMS delivered", Toast.LENGTH_SHORT).show();
                break;
            case Activity.RESULT_CANCELED:
                Toast.makeText(screen.getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
