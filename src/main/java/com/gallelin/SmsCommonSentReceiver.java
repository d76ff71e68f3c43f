/*
 * Receiver for the sent status of an outgoing SMS; it turns the broadcast's result code into a
 * short toast shown with the activity's base context.
 */
package com.gallelin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

class SmsCommonSentReceiver extends BroadcastReceiver {

    final SMSCommonActivity activity;

    SmsCommonSentReceiver(SMSCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context arg0, Intent arg1) {
        // getResultCode gives the outcome reported when the sent broadcast fired. RESULT_OK means
        // the message left the device, and the four SmsManager error codes each get their own
        // text, such as "Radio off" when the radio is disabled. Any other code falls through the
        // switch and shows no toast.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(activity.getBaseContext(), "SMS sent",
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(activity.getBaseContext(), "Generic failure",
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(activity.getBaseContext(), "No service",
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(activity.getBaseContext(), "Null PDU",
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(activity.getBaseContext(), "Radio off",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
