// Stand-in for Firebase Messaging's RemoteMessage: the message bundle, its data part and its notification part.
package messaging;

import android.os.Bundle;

import collection.IndexedMap;

import java.util.HashMap;

public final class PushMessage {
    public final Bundle bundle;
    /** The notification part; the caller builds it from the bundle when it is needed. */
    public PushNotification notification;
    private IndexedMap<String, String> data;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The string extras that are data, without the transport's own keys. */
    public IndexedMap<String, String> getData() {
        if (data == null) {
            HashMap<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = new IndexedMap<>(map);
        }
        return data;
    }
}
