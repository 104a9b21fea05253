// The app's own timer task, moved out of FloatingWidgetService by the shrunk build: type 1 refreshes the floating
// score overlay.
package X0;

import android.os.Handler;
import android.os.Looper;

import com.zendevan.app.FloatingWidgetService;

import java.util.TimerTask;

public final class i_2 extends TimerTask {
    public final int type;
    public final FloatingWidgetService service;

    public i_2(FloatingWidgetService service, int type) {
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
