// The app's own timer task: type 1 refreshes the floating score overlay.
package com.zendevan.app;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

public final class OverlayRefreshTask extends TimerTask {
    public final int type;
    public final FloatingWidgetService service;

    public OverlayRefreshTask(FloatingWidgetService service, int type) {
        this.service = service;
        this.type = type;
    }

    /**
     * Type 1: on the main thread, fetches the current match again (startMatchFetch stops the last queue). A tick that
     * runs after onDestroy removed the expanded window does nothing.
     */
    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (service.matchId == null || service.expandedView.getParent() == null) {
                return;
            }
            service.startMatchFetch();
        });
    }
}
