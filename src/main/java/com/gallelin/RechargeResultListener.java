package com.gallelin;

import android.app.Activity;
import android.app.AlertDialog;

import com.gallelin.callback.RechargeCallback;
import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

/**
 * Shows the server's answer to a recharge: on "0" a dialog whose OK clears the form, otherwise the
 * reason as an error, with the form usable again.
 */
class RechargeResultListener implements ResultCallback {
    final Activity screen;
    final RechargeCallback form;

    RechargeResultListener(Activity screen, RechargeCallback form) {
        this.screen = screen;
        this.form = form;
    }

    @Override
    public void onResult(String status) {
        if (status.equals("0")) {
            new AlertDialog.Builder(screen).setTitle(R.string.app_name).setIcon(R.drawable.success)
                    .setMessage(AppPrefs.getStatusMessage())
                    .setPositiveButton("OK", (dialog, which) -> form.onDismiss())
                    .show();
        } else {
            BasePage.showMessage(screen, AppPrefs.getStatusMessage(), R.drawable.error);
            form.loadPage(0);
        }
    }
}
