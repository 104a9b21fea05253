/*
 * Drives NotificationBackground with Firebase-style message Intents and checks what it posts, logs
 * and opens. push packs alternating key/value strings into extras and runs one start command on a
 * freshly built service. It then reads the notification posted under id 0. The cricket test resets
 * the analytics event list and pins the time zone and locale so the time text is fixed, then
 * launches the notification's saved content Intent through AppHost. The token test sends a bridge
 * message and reads the page's reply.
 */
package com.zendevan.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import appcore.AppInstance;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private static Notification push(String... kv) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION);
        // kv must have an even length; a trailing key with no value would throw
        // ArrayIndexOutOfBoundsException at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) intent.putExtra(kv[i], kv[i + 1]);
        Robolectric.buildService(NotificationBackground.class, intent).create().startCommand(0, 1);
        return shadowOf(manager()).getNotification(0);
    }

    private static NotificationManager manager() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    private static String text(Notification n, String key) {
        return String.valueOf(n.extras.getCharSequence(key));
    }

    @Test
    public void cricketPushPostsTimedNotificationThatOpensItsUrl() {
        push("title", "Toss", "urlFromNotification", "/scores"); // still shown when the next push arrives
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(null);
        // Clearing here drops any event the first push logged, so index 0 below is the cricket
        // push's own event.
        analytics.events.clear();
        TimeZone zone = TimeZone.getDefault();
        // UTC and the US locale make the formatted time fixed; the zone is process-wide, so it is
        // restored in finally even if the push throws.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        Notification n;
        try {
            n = push("appName", "cricket", "title", "Wicket", "body", "Kohli out",
                "timestamp", "1700000000000", "urlFromNotification", "https://dev.site-one.example/news/7");
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("Wicket", text(n, Notification.EXTRA_TITLE));
        // For appName cricket the body gets a space and the timestamp, read as epoch milliseconds,
        // formatted as day, short month name and 12-hour time in UTC.
        assertEquals("Kohli out 14 Nov 10:13 PM", text(n, Notification.EXTRA_TEXT));
        assertEquals("notification_opened", analytics.events.get(0).first);
        assertEquals("https://dev.site-one.example/news/7", analytics.events.get(0).second.getString("urlFromNotification"));
        // Opening the saved content Intent must load its URL and log applicationOpened with no
        // parameter bundle.
        AppHost.start(shadowOf(n.contentIntent).getSavedIntent());
        assertEquals("https://dev.site-one.example/news/7", AppHost.loadedUrl());
        assertEquals("applicationOpened", analytics.events.get(1).first);
        assertNull(analytics.events.get(1).second);
    }

    @Test
    public void timestampOnlyFormattedForCricketAndMustBeNumeric() {
        // Without appName cricket, the timestamp extra is ignored and the body text stays as sent.
        Notification n = push("title", "News", "body", "Rain", "timestamp", "1700000000000");
        assertEquals("News", text(n, Notification.EXTRA_TITLE));
        assertEquals("Rain", text(n, Notification.EXTRA_TEXT));
        // Cancelling first means the size check below counts only what the failing push might have
        // posted.
        manager().cancelAll();
        // A non-numeric cricket timestamp surfaces as NumberFormatException from the service call,
        // and no notification is left posted.
        assertThrows(NumberFormatException.class, () -> push("appName", "cricket", "timestamp", "soon"));
        assertEquals(0, shadowOf(manager()).size());
    }

    @Test
    public void notificationTokenIsThisInstallsOwnAndKept() throws Exception {
        AppHost.start(new Intent(Intent.ACTION_MAIN));
        String first = token(), second = token();
        // The reply must wrap a 36-character token of lowercase hex digits and hyphens; the second
        // request must return the same token.
        assertTrue(first, first.matches("_fn_notificationToken\\(\\{\"token\":\"[0-9a-f-]{36}\"\\}\\)"));
        assertEquals(first, second);
    }

    /**
     * Posts the token request, then submits an empty task to the executor reached through
     * FirebaseMessaging and waits up to five seconds for it. This ensures earlier work queued
     * there has run before the main looper is idled and the reply is read.
     */
    private static String token() throws Exception {
        MainActivity.jsBridge.postMessage("{\"fn\":\"_fn_notificationToken\"}");
        ((ExecutorService) FirebaseMessaging.getInstance(AppInstance.d()).g).submit(() -> {}).get(5, TimeUnit.SECONDS);
        AppHost.idle();
        return AppHost.lastReply();
    }
}
