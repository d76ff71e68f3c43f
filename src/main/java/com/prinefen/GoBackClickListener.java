package com.prinefen;

import android.content.Intent;
import android.view.View;

/**
 * Passes an Intent with the "goBack" action to LocalBroadcastManager, then closes this screen.
 */
class GoBackClickListener implements View.OnClickListener {
    final MoneyTransferSendSuccess success;

    GoBackClickListener(MoneyTransferSendSuccess success) {
        this.success = success;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("goBack");
        android.support.v4.content.LocalBroadcastManager.getInstance(success).sendBroadcast(intent);
        success.finish();
    }
}
