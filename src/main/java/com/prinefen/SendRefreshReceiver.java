/*
 * Refreshes the send screen's used and remaining limit views from ServiceConfig whenever it
 * receives a broadcast; the intent's action and extras are ignored.
 */
package com.prinefen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinefen.model.ServiceConfig;

class SendRefreshReceiver extends BroadcastReceiver {
    final MoneyTransferSend send;

    SendRefreshReceiver(MoneyTransferSend mts) {
        send = mts;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        send.bcLimitView.setText(ServiceConfig.getUsedLimit());
        send.limitView.setText(ServiceConfig.getRemainingLimit());
    }
}
