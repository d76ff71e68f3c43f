package com.gallelin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Local broadcast "home_bal_update": shows the stored balance again in HomePage's action bar. */
class BalanceUpdateReceiver extends BroadcastReceiver {
    final HomePage homePage;

    BalanceUpdateReceiver(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        homePage.showBalance(homePage);
    }
}
