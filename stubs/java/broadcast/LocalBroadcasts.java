// Small working replacement for androidx LocalBroadcastManager: in-process broadcasts, delivered on the main looper.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one filter per receiver and posts each matching broadcast to the main looper; registering
 * a receiver again replaces its filter in this stub, unlike LocalBroadcastManager, which keeps
 * every filter given.
 */
public final class LocalBroadcasts {
    private static LocalBroadcasts instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private LocalBroadcasts(Context context) {
        this.context = context;
    }

    /** The instance of this process's application. */
    public static synchronized LocalBroadcasts getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new LocalBroadcasts(app);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Posts the intent to every receiver whose filter matches; false when none does. */
    public synchronized boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> matched = new ArrayList<>();
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            if (entry.getValue().match(context.getContentResolver(), intent, false, "LocalBroadcasts") >= 0) {
                matched.add(entry.getKey());
            }
        }
        for (BroadcastReceiver receiver : matched) {
            main.post(() -> receiver.onReceive(context, intent));
        }
        return !matched.isEmpty();
    }
}
