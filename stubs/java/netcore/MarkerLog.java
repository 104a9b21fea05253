// Small working replacement for Volley's MarkerLog: timed markers of a request's life, logged when it finishes.
package netcore;

import android.os.SystemClock;
import android.util.Log;

public final class MarkerLog {
    /** Read when a request is made: markers are kept only while this is set. */
    public static boolean enabled;

    private final long start = SystemClock.elapsedRealtime();
    private final StringBuilder markers = new StringBuilder();

    public synchronized void add(String name, long threadId) {
        markers.append("\n(+").append(SystemClock.elapsedRealtime() - start).append(" ms) [")
                .append(threadId).append("] ").append(name);
    }

    public synchronized void finish(String header) {
        Log.d("Volley", header + markers);
    }
}
