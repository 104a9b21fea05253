/*
 * Turns each incoming push message into a system notification that opens MainActivity. The data
 * payload's urlFromNotification is passed to the activity as an extra and logged to analytics as
 * notification_opened. Title and body are taken from the data payload. When appName is "cricket",
 * a millisecond timestamp is formatted and appended to the body.
 */
package com.zendevan.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.text.SimpleDateFormat;
import java.util.Date;

import messaging.PushMessage;
import messaging.PushNotification;

import notifications.NotificationBuilder;

import support.NotificationChannels;

public class NotificationBackground extends FirebaseMessagingService {
    private static final String TAG = "onMessageReceived";

    public NotificationBackground() {
    }

    /**
     * Runs for each received message; the notification payload is only logged, while the text
     * shown comes from the data map.
     */
    @Override
    public final void c(PushMessage remoteMessage) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Log.d(TAG, "From: " + remoteMessage.bundle.getString("from"));
        // Check if message contains a data payload.
        if (remoteMessage.getData().size > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload; it is built from the bundle on first access.
        if (remoteMessage.notification == null) {
            Bundle bundle = remoteMessage.bundle;
            if (PushNotification.isNotification(bundle)) {
                remoteMessage.notification = new PushNotification(new PushNotification(bundle));
            }
        }
        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.notification.body);
        }

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("urlFromNotification", remoteMessage.getData().getOrDefault("urlFromNotification",null));
        Bundle params = new Bundle();
        params.putString("urlFromNotification", remoteMessage.getData().getOrDefault("urlFromNotification",null));
        mFirebaseAnalytics.logEvent("notification_opened",params);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task, so the
        // notification returns to it instead of stacking another copy on top.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is reused for every message; FLAG_UPDATE_CURRENT replaces the extras of a
        // still-pending intent so the newest URL is opened, and FLAG_ONE_SHOT lets it fire only
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String appName = remoteMessage.getData().getOrDefault("appName",null);
        String title;
        String body;
        if(appName != null && appName.equals("cricket")){
            title = remoteMessage.getData().getOrDefault("title",null);
            body = remoteMessage.getData().getOrDefault("body",null);
            String time = remoteMessage.getData().getOrDefault("timestamp",null);
            if(time != null){
                // The value is epoch milliseconds; it is shown as two-digit day, short month name
                // and 12-hour time with an AM/PM marker, in the default locale and time zone. A
                // non-numeric value throws NumberFormatException.
                Long timestamp = Long.parseLong(time);
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM hh:mm aa");
                Date netDate = (new Date(timestamp));
                String formattedTime = sdf.format(netDate);
                body = body + " " + formattedTime;
            }

        }else{
            title = remoteMessage.getData().getOrDefault("title",null);
            body = remoteMessage.getData().getOrDefault("body",null);
        }

        final String channel = "Default";
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, channel);
        notificationBuilder.notification.icon = R.drawable.ic_stat_name;
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.color = Color.parseColor("#f05f40");
        Notification notification = notificationBuilder.notification;
        notification.ledARGB = Color.parseColor("#f05f40");
        // LED on and off times are 1 ms each.
        notification.ledOnMS = 1;
        notification.ledOffMS = 1;
        // Equivalent to flags | FLAG_SHOW_LIGHTS: the flag is set and the other flags are kept.
        notification.flags = Notification.FLAG_SHOW_LIGHTS | notification.flags & ~Notification.FLAG_SHOW_LIGHTS;
        notificationBuilder.contentTitle = NotificationBuilder.limitLength(title);
        notificationBuilder.contentText = NotificationBuilder.limitLength(body);
        notificationBuilder.contentIntent = pendingIntent;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating a channel whose id already exists
        // does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel1 = NotificationChannels.createChannel();
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel1);
            }
        }

        if (notificationManager != null) {
            // A fixed id of 0 means each message replaces the notification still shown from the
            // previous one.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
