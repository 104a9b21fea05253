package app.transport;

import android.content.Context;

import selectors.SelectorHandler;

/** What a transport backend is made from: the app context, its two clocks and its name. */
public final class BackendContext {
    public final Context applicationContext;
    public final SelectorHandler wallClock;
    public final SelectorHandler monotonicClock;
    public final String backendName;

    public BackendContext(Context applicationContext, SelectorHandler wallClock, SelectorHandler monotonicClock,
            String backendName) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }
}
