/*
 * Handles a session broadcast for BaseActivity. It replaces the activity's SessionManage with one
 * built on the receiving context, stores the current Firebase instance token through it, and asks
 * the activity to refresh the session. Two boolean extras steer that refresh and default to false
 * when missing. Any exception from updateSession is printed, sent to CrashReporter and shown as a
 * generic error message.
 */
package com.gallelin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.SessionManage;
import com.google.firebase.iid.FirebaseInstanceId;

class BaseActivitySessionReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    BaseActivitySessionReceiver(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.sessionManage = new SessionManage(context);

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        activity.sessionManage.saveToken(refreshedToken);
        boolean success_dialog = intent.getBooleanExtra("success_dialog", false);
        boolean progressNeed = intent.getBooleanExtra("progressNeed", false);
        try {
            activity.updateSession(activity, activity.sessionManage, success_dialog, progressNeed);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
            BasePage.showMessage(activity, activity.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
