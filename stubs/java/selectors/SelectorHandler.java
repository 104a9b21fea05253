// Stand-in for a shrunk multi-role class: the transport runtime's clocks (type 18 wall clock, 17 uptime) and the
// error-listener slot of a NetworkRequest (any other type; nothing is called on it there).
package selectors;

import android.os.SystemClock;

public final class SelectorHandler {
    public final int type;

    public SelectorHandler(int type) {
        this.type = type;
    }

    /** Type 18: wall-clock ms; type 17: ms since boot. */
    public long getTime() {
        return type == 18 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
