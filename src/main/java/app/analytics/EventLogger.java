package app.analytics;

import android.os.Bundle;

/** Logs an analytics event under an origin label. */
public interface EventLogger {
    void logEvent(String originLabel, Bundle params);
}
