/*
 * Back button on the send-success screen; it runs the screen's onBackPressed, the same as the
 * system back key.
 */
package com.prinefen;

import android.view.View;

class SuccessBackClickListener implements View.OnClickListener {
    final MoneyTransferSendSuccess success;

    SuccessBackClickListener(MoneyTransferSendSuccess success) {
        this.success = success;
    }

    @Override
    public void onClick(View view) {
        success.onBackPressed();
    }
}
