/*
 * Receives Firebase push messages, shows each as a high-priority notification and pulls a balance
 * out of the notification text. When the body holds a balance marker, the value is kept in the
 * static lastBalance. A BalanceUpdateHandler on the main looper then stores it and refreshes the
 * display. A new push token only starts TokenRegistrationService.
 */
package com.gallelin.PushNotification;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.balsikandar.crashreporter.CrashReporter;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gallelin.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessagingService extends FirebaseMessagingService {
    // matches a balance marker such as "(BAL: 123.45)" in the message text
    static String BALANCE_REGEX;

    /**
     * Static so BalanceUpdateHandler can read it after the message is handled; it keeps its value
     * between messages.
     */
    static String lastBalance;

    Pattern balancePattern;

    private void showNotification(String message, String title) {
        NotificationCompat.Builder builder;
        NotificationCompat.BigTextStyle style;
        // The default notification sound.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon));
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setAutoCancel(true);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setSound(uri);
            style = new NotificationCompat.BigTextStyle();
        } else {
            builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon));
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setAutoCancel(true);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setSound(uri);
            style = new NotificationCompat.BigTextStyle();
        }
        style.bigText(message);
        // Notifications are posted with ID 1, so a newer one replaces one still showing.
        builder.setStyle(style);
        ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).notify(1, builder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() != null)
            showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
        try {
            if (remoteMessage.getNotification() != null) {
                // FirebaseMessagingService calls this off the main thread, which is why the
                // balance update is handed to a Handler on the main looper below.
                this.balancePattern = Pattern.compile(BALANCE_REGEX);
                Matcher matcher = this.balancePattern.matcher(remoteMessage.getNotification().getBody());
                if (matcher.find())
                    lastBalance = matcher.group().replace("(BAL:", "").replace(")", "");
                // A body without a marker leaves the earlier value in place, so that value is
                // applied again.
                if (lastBalance != null && !lastBalance.isEmpty())
                    (new BalanceUpdateHandler(this, Looper.getMainLooper())).sendEmptyMessage(1);
                showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
            }
            return;
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            indexOutOfBoundsException.printStackTrace();
            CrashReporter.logException(indexOutOfBoundsException);
            return;
        }
    }

    @Override
    public void onNewToken(String token) {
        // The new token is not passed on; the service only broadcasts that a token should be sent.
        startService(new Intent(this, TokenRegistrationService.class));
    }

    static {
        BALANCE_REGEX = "\\(BAL:\\s?(([0-9]+)(\\.\\d+)?)\\|?([0-9]+)(\\.\\d+)?\\)";
        lastBalance = "";
    }
}
