package com.prinefen;

import android.content.Intent;
import android.view.View;

/**
 * Passes an Intent with the "goBack" action to d_2, then closes this screen.
 */
class GoBackClickListener implements View.OnClickListener {
    final MoneyTransferSendSuccess success;

    GoBackClickListener(MoneyTransferSendSuccess success) {
        this.success = success;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("goBack");
        android.support.v4.content.d_2.a(success).a(intent);
        success.finish();
    }
}
