// Stand-in for Firebase Messaging's task runnable (shrunk; type 8, the only role used here, gets the notification token).
package n2;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

public final class a_2 implements Runnable {
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> source;
    public final int type;

    public a_2(FirebaseMessaging messaging, TaskCompletionSource<String> source, int type) {
        this.messaging = messaging;
        this.source = source;
        this.type = type;
    }

    /** Completes the task with this install's token: made once at random, then kept in the app's preferences. */
    @Override
    public void run() {
        try {
            String token;
            synchronized (a_2.class) {
                SharedPreferences prefs = messaging.app.applicationContext
                        .getSharedPreferences("com.google.firebase.messaging", 0);
                token = prefs.getString("token", null);
                if (token == null) {
                    token = UUID.randomUUID().toString();
                    prefs.edit().putString("token", token).commit();
                }
            }
            source.setResult(token);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
