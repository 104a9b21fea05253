// Stand-in for Firebase Messaging's RemoteMessage.Notification: the notification keys of a message bundle.
package messaging;

import android.os.Bundle;

public final class PushNotification {
    public final String body;

    public PushNotification(Bundle bundle) {
        body = bundle.getString("gcm.n.body");
    }

    public PushNotification(PushNotification other) {
        body = other.body;
    }

    /** Whether the bundle carries a notification part. */
    public static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || bundle.containsKey("gcm.n.title")
                || bundle.containsKey("gcm.n.body");
    }
}
