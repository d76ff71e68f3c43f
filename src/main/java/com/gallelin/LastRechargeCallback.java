/*
 * Runs after the recharge report request finishes, and the shared AppPrefs response status decides
 * the outcome. A status of "0" opens the LastRecharge screen with returnPage set to home; any
 * other value shows the server's response message as an error.
 */
package com.gallelin;

import android.content.Context;
import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.beans.RechargeReport;
import com.norvalia.callbacks.ReportCallback;

import java.util.ArrayList;

class LastRechargeCallback implements ReportCallback {
    final BaseActivityMenuReceiver host;
    final Context context;

    LastRechargeCallback(BaseActivityMenuReceiver host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onReportLoaded(ArrayList<RechargeReport> alerts) {
        if (AppPrefs.getResponseStatus().equals("0")) {
            Intent loginuser = new Intent(context, LastRecharge.class);
            loginuser.putExtra("returnPage", "home");
            host.activity.startActivity(loginuser);
            host.activity.overridePendingTransition(R.anim.pull_in_right,
                    R.anim.push_out_left);
            // Finishing the host activity after starting the new one removes it from the back
            // stack, so pressing back does not return to it.
            host.activity.finish();
        } else {
            BasePage.showMessage(context, AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
