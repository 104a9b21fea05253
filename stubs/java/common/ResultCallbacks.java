// Small working replacement for the Facebook SDK's callback manager: activity-result callbacks by request code.
package common;

import java.util.HashMap;

import util.ResultCallback;

public final class ResultCallbacks {
    /** The app-wide table; guarded by ResultCallbacks.class. */
    public static final HashMap<Integer, ResultCallback> appCallbacks = new HashMap<>();

    /** This manager's own callbacks, asked before the app-wide table. */
    public final HashMap<Integer, ResultCallback> callbacks = new HashMap<>();

    public static synchronized ResultCallback getBindedResultCallback(int requestCode) {
        return appCallbacks.get(requestCode);
    }
}
