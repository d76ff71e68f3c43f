/*
 * After a balance request finishes, puts the balance held in AppPrefs into the page's message and
 * shows it in a dialog, whatever status string is passed in.
 */
package com.norvalia;

import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;

class BalanceResultListener implements ResultCallback {
    final BasePage page;
    BalanceResultListener(BasePage page) {
        super();
        this.page = page;
    }
    @Override
    public void onResult(String status) {
        page.message = "Your Current Balance is " + AppPrefs.getBalance();
        BasePage.showMessageDialog(page);
    }
}
