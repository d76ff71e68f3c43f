/*
 * Handles a broadcast whose "menu_name" extra holds a drawer menu label, and acts on it for the
 * BaseActivity it was built with. Each branch compares the label with a string resource (for chat,
 * with AppPrefs.getChatMenuName()) and closes the drawer. It then does one of three things: opens
 * a screen and finishes the current one, logs out, or, for the mini statement, starts a
 * LastRechargeTask reporting to LastRechargeCallback while staying on screen. The checks are
 * separate ifs rather than else-ifs, so a label equal to several of these strings would run every
 * matching branch.
 */
package com.gallelin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.webservice.LastRechargeTask;

/**
 * Drives the given activity's drawer, resources and navigation, reading activity.drawerLayout
 * directly, so the activity's drawer must exist before a broadcast arrives.
 */
class BaseActivityMenuReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    BaseActivityMenuReceiver(BaseActivity ba) {
        activity = ba;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The extra must be present: getStringExtra returns null for a missing key, and the first
        // equals call would then throw.
        final String itemvalue = intent.getStringExtra("menu_name");

        if (itemvalue.equals(activity.getResources().getString(R.string.home_page))) {
            // Navigation branches share one sequence: close the drawer, start the target, set the
            // slide animation, then finish so Back from the new screen does not return here.
            activity.drawerLayout.closeDrawer(Gravity.START);
            Intent i = new Intent(context, HomePage.class);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            activity.finish();
        }

        if (itemvalue.equals(activity.getResources().getString(R.string.trnstatus))) {
            activity.drawerLayout.closeDrawer(Gravity.START);
            Intent i = new Intent(context, TransactionStatus.class);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            activity.finish();

        }

        if (itemvalue.equals(activity.getResources().getString(R.string.contactus))) {
            activity.drawerLayout.closeDrawer(Gravity.START);
            Intent i = new Intent(context, ContactUs.class);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            activity.finish();

        }
        // The chat label comes from preferences rather than resources, so it matches whatever name
        // AppPrefs currently holds.
        if (itemvalue.equals(AppPrefs.getChatMenuName())) {
            activity.drawerLayout.closeDrawer(Gravity.START);
            Intent i = new Intent(context, Chat_main_Activity.class);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            activity.finish();
        }

        if (itemvalue.equals(activity.getResources().getString(R.string.notification_txt))) {
            activity.drawerLayout.closeDrawer(Gravity.START);
            // Unlike the other screens, the notification list opens with the default transition,
            // since no overridePendingTransition call follows.
            Intent img = new Intent(context, NotificationList.class);
            activity.startActivity(img);
            activity.finish();
        }
        if (itemvalue.equals(activity.getResources().getString(R.string.btn_logout))) {
            activity.drawerLayout.closeDrawer(Gravity.START);
            // This branch does not finish the activity itself; leaving the screen is up to
            // activity.logout.
            activity.logout(activity);
        }

        // Stays on the current screen and fetches recent transactions instead. The string
        // arguments are field names handed to LastRechargeTask, and the result goes to
        // LastRechargeCallback.
        if (itemvalue.equals(activity.getResources().getString(R.string.ministatement))) {
            activity.drawerLayout.closeDrawer(Gravity.START);
            try {
                // Without a connection no task is created and only the checkinternet message is
                // shown.
                if (BasePage.isInternetAvailable(activity)) {
                    new LastRechargeTask(activity, new LastRechargeCallback(BaseActivityMenuReceiver.this, context),
                            "TRNNO", "SERNAME",
                            "CUSTNO","AMT",
                            "STATUS", "TRNDATE",
                            "OPRID", "STATUSMSG", "SERID", "SERTYPE")
                            .callWebService("GetLastRecharge");

                } else {
                    BasePage.showMessage(context, activity.getResources().getString(R.string.checkinternet),R.drawable.error);
                }
            } catch (Exception e) {
                // Any exception while building or starting the task is printed and sent to
                // CrashReporter instead of leaving onReceive.
                e.printStackTrace();
                CrashReporter.logException(e);
            }

        }

    }
}
