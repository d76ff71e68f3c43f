/*
 * Runs on the IntentService worker thread and broadcasts the local action "token_send" with
 * success_dialog and progressNeed set to false, for a receiver of that action to act on. If
 * broadcasting throws, the error is reported and the session is marked as token not sent.
 */
package com.gallelin.PushNotification;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.HelperLib.SessionManage;

public class TokenRegistrationService extends IntentService {
    SessionManage sessionManager;

    public TokenRegistrationService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent startIntent) {
        sessionManager = new SessionManage(getApplicationContext());
        try {
            Intent intent = new Intent("token_send");
            intent.putExtra("success_dialog", false);
            intent.putExtra("progressNeed", false);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
            CrashReporter.logException(exception);
            this.sessionManager.setTokenSent(false);
        }
    }
}
