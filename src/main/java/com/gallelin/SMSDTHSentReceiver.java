/*
 * Receives the result of a sent SMS and shows a short toast for success or for each of four
 * SmsManager failure codes, while any other code returns silently. Toasts use the SMSDTH screen's
 * base context, so the receiver keeps a reference to that screen.
 */
package com.gallelin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

class SMSDTHSentReceiver extends BroadcastReceiver {
    final SMSDTH screen;

    SMSDTHSentReceiver(SMSDTH smsdth) {
        this.screen = smsdth;
    }

    @Override
    public void onReceive(Context arg0, Intent arg1) {
        // getResultCode returns the code the broadcast was completed with, compared here with
        // Activity.RESULT_OK and the SmsManager error constants.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(screen.getBaseContext(), "SMS sent", Toast.LENGTH_SHORT).show();
                return;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(screen.getBaseContext(), "Generic failure", Toast.LENGTH_SHORT).show();
                return;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(screen.getBaseContext(), "No service", Toast.LENGTH_SHORT).show();
                return;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(screen.getBaseContext(), "Null PDU", Toast.LENGTH_SHORT).show();
                return;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(screen.getBaseContext(), "Radio off", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
