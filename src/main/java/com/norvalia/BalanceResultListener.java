package com.norvalia;

import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;

class BalanceResultListener implements ResultCallback {
    final BasePage page;
    BalanceResultListener(BasePage context) {
        super();
        this.page = context;
    }
    @Override
    public void onResult(String str) {
        // The callback argument is ignored. The message uses the balance last stored in AppPrefs.
        page.message = "Your Current Balance is " + AppPrefs.getBalance();
        BasePage.showMessageDialog(page);
    }
}
