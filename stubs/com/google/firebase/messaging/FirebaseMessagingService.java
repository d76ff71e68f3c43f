// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging).
// Push is a cloud service and is not rebuilt: this is a plain android.app.Service whose hooks
// a(c_2) = onMessageReceived(RemoteMessage) and b(String) = onNewToken(String) do nothing until
// overridden; messages and tokens are handed in by calling them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** onMessageReceived */
    public void a(c_2 message) {
    }

    /** onNewToken */
    public void b(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
