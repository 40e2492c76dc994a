// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase is not served here).
// A run hands the app a message by starting its service with the action com.google.firebase.MESSAGING_EVENT and
// the message as extras, e.g.
//   adb shell am startservice -a com.google.firebase.MESSAGING_EVENT \
//     -n com.privetia.keyboardforphone13promax/.receivers.MyFirebaseMessagingService \
//     --es gcm.notification.title Hello --es gcm.notification.body World --es notification_type all_user
// and a test by starting it the same way (Robolectric.buildService(..., intent).create().startCommand(0, 1)) or by
// calling onMessageReceived(new RemoteMessage(bundle)).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
