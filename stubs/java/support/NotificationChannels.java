// Small working replacement for the shrunk channel helper: the app's "Default" notification channel.
package support;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {
    public static NotificationChannel createChannel() {
        return new NotificationChannel("Default", "Default", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
