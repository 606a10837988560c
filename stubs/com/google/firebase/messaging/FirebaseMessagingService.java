// Stand-in for com.google.firebase.messaging.FirebaseMessagingService of Firebase Cloud Messaging: a plain service
// whose callbacks the messaging server would call (there is none here).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
