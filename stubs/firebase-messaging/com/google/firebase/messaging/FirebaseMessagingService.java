// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging): no
// registry this build can reach serves the library. There is no push channel here; the service
// only hands on what is delivered to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
