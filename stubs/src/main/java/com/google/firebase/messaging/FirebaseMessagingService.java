// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging 24.1.0 is served,
// but its 2024 dependency chain doesn't resolve beside the 2020 AndroidX set). The push service itself is not
// rebuilt: a new token or a received message is handed to onNewToken / onMessageReceived, as the push
// service would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
