package com.prinefen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On "goBack" (a finished transfer) the send screen returns to the money-transfer home, which then
 * refreshes the balance.
 */
class GoBackReceiver extends BroadcastReceiver {
    final MoneyTransferSend send;

    GoBackReceiver(MoneyTransferSend mts) {
        send = mts;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        send.setResult(Activity.RESULT_OK);
        send.finish();
    }
}
