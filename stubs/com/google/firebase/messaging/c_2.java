// Stand-in for Firebase Cloud Messaging's RemoteMessage, written as com.google.firebase.messaging.c_2:
// b() = getData(), c() = getNotification() (null when the message has none), whose a() = getBody()
// and b() = getTitle().
package com.google.firebase.messaging;

import java.util.Map;

public class c_2 {
    private final Map<String, String> data;
    private final Notification notification;

    public c_2(Map<String, String> data, String title, String body) {
        this.data = data;
        this.notification = (title == null && body == null) ? null : new Notification(title, body);
    }

    public Map<String, String> b() {
        return data;
    }

    public Notification c() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String a() {
            return body;
        }

        public String b() {
            return title;
        }
    }
}
