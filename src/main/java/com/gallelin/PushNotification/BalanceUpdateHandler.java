/*
 * Applies a balance cut from a push message on the looper it is given: it reads the stored
 * balance, saves the trimmed new value and refreshes the balance shown through BasePage.
 */
package com.gallelin.PushNotification;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;

class BalanceUpdateHandler extends Handler {
    final MessagingService service;

    BalanceUpdateHandler(MessagingService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        AppPrefs.loadBalance();
        AppPrefs.setBalance(MessagingService.lastBalance.trim());
        AppPrefs.setBalance(MessagingService.lastBalance.trim());
        BasePage.refreshBalance(this.service.getBaseContext());
    }
}
