/*
 * Reports the delivery result of an SMS sent from SMSPrepaid as a short toast. RESULT_OK means
 * delivered and RESULT_CANCELED means not delivered, while any other result code shows nothing.
 */
package com.gallelin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class SmsDeliveryReceiver extends BroadcastReceiver {
    final SMSPrepaid smsPrepaid;

    SmsDeliveryReceiver(SMSPrepaid prepaid) {
        this.smsPrepaid = prepaid;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(smsPrepaid.getBaseContext(), "SMS delivered",
                        Toast.LENGTH_SHORT).show();
                break;
            case Activity.RESULT_CANCELED:
                Toast.makeText(smsPrepaid.getBaseContext(), "SMS not delivered",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
