/*
 * Reports the outcome of sending an SMS from SMSPrepaid as a short toast, choosing the text from
 * the broadcast's result code. The code is either success or one of four SmsManager errors:
 * generic failure, no service, null PDU and radio off. Any other result code shows nothing. Toasts
 * use SMSPrepaid's base context rather than the receiver's context.
 */
package com.gallelin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

class SmsSentReceiver extends BroadcastReceiver {
    final SMSPrepaid smsPrepaid;

    SmsSentReceiver(SMSPrepaid prepaid) {
        this.smsPrepaid = prepaid;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(smsPrepaid.getBaseContext(), "SMS sent",
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(smsPrepaid.getBaseContext(), "Generic failure",
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(smsPrepaid.getBaseContext(), "No service",
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(smsPrepaid.getBaseContext(), "Null PDU",
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(smsPrepaid.getBaseContext(), "Radio off",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
