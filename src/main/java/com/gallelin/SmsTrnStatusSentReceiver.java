/*
 * Broadcast receiver that turns the send result of the status SMS into a toast on SMSTrnStatus. It
 * reads getResultCode() and maps RESULT_OK and four SmsManager error codes to short messages; any
 * code not listed falls through the switch silently.
 */
package com.gallelin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

/**
 * Holds the SMSTrnStatus screen whose base context is used for each toast.
 */
class SmsTrnStatusSentReceiver extends BroadcastReceiver {
    final SMSTrnStatus smsStatus;

    SmsTrnStatusSentReceiver(SMSTrnStatus sts) {
        smsStatus = sts;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        switch (getResultCode())
        {
            case Activity.RESULT_OK:
                Toast.makeText(smsStatus.getBaseContext(), "SMS sent",
                        Toast.LENGTH_SHORT).show();
                break;
            // Error cases only inform the user; nothing here resends the SMS or changes the form.
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(smsStatus.getBaseContext(), "Generic failure",
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(smsStatus.getBaseContext(), "No service",
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(smsStatus.getBaseContext(), "Null PDU",
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(smsStatus.getBaseContext(), "Radio off",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
