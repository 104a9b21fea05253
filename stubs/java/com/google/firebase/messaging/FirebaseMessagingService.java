// Stand-in for Firebase Messaging's service: a push from the host arrives as an intent and is handed to c(PushMessage).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import messaging.PushMessage;

public class FirebaseMessagingService extends Service {
    /** The action of an incoming message; its extras are the message. */
    public static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            c(new PushMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with each incoming message. */
    public void c(PushMessage message) {
    }
}
