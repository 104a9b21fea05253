// The app's own channel helper: the "Default" notification channel that NotificationBackground posts on.
package support;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {
    public static NotificationChannel createChannel() {
        return new NotificationChannel("Default", "Default", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
