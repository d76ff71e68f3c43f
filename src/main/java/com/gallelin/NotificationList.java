/*
 * Lists this app's notifications that are still showing in the status bar, one row each, made from
 * the notification's title and text. An empty-state label shows when there are none. Back goes to
 * HomePage and closes this screen.
 */
package com.gallelin;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/** The push messages of this install that MessagingService put in the notification area. */
public class NotificationList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications);
        getSupportActionBar().setTitle(R.string.notification_txt);
        ArrayList<String> rows = new ArrayList<String>();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // getActiveNotifications returns only notifications still posted, so ones the user has
        // dismissed are gone. The list is a snapshot taken once, at creation.
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            Bundle extras = shown.getNotification().extras;
            rows.add(extras.getCharSequence(Notification.EXTRA_TITLE) + "\n" + extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        ListView list = (ListView) findViewById(R.id.item_list);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_raw, R.id.desc, rows));
        // The label is shown only when no row was added; otherwise it is removed from the layout.
        findViewById(R.id.empty_text).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomePage.class));
        finish();
    }
}
