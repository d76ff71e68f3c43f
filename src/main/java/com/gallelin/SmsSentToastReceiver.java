/*
 * Receives a sent-SMS broadcast and toasts the send outcome on the owning activity's base context,
 * with one text for each known result code.
 */
package com.gallelin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

/** Toasts the outcome of sending an SMS screen's SMS ("SMS_SENT"); other result codes show nothing. */
class SmsSentToastReceiver extends BroadcastReceiver {
    /**
     * Typed as a plain Activity, so any SMS screen can own this receiver.
     */
    final Activity screen;

    SmsSentToastReceiver(Activity screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getResultCode is the code set when the sent PendingIntent fired: RESULT_OK on success,
        // or one of the SmsManager error codes.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(screen.getBaseContext(), "SMS sent", Toast.LENGTH_SHORT).show();
                break;
            // Each listed SmsManager error gets its own short toast; any code not listed falls out
            // of the switch and shows nothing.
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(screen.getBaseContext(), "Generic failure", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(screen.getBaseContext(), "No service", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(screen.getBaseContext(), "Null PDU", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(screen.getBaseContext(), "Radio off", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
