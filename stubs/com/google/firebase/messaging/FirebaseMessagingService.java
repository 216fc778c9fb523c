package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (firebase-messaging is not served here). No push
 * server reaches this build: a message arrives only when a test hands a {@link RemoteMessage} to
 * {@link #onMessageReceived}. It runs as a plain started service, so nothing binds to it.
 */
public class FirebaseMessagingService extends Service {

    /**
     * Called for each message handed to the service; subclasses act on it.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null here, while the real messaging service returns a binder of its own.
        return null;
    }
}
