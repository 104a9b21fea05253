// The app's own animator listener, moved out of FloatingWidgetService by the shrunk build: type 1 moves the
// floating overlay's expanded window along x.
package l0;

import android.animation.ValueAnimator;
import android.view.WindowManager;

import com.zendevan.app.FloatingWidgetService;

public final class b implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final FloatingWidgetService service;
    public final WindowManager.LayoutParams params;

    public b(FloatingWidgetService service, WindowManager.LayoutParams params, int type) {
        this.service = service;
        this.params = params;
        this.type = type;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        params.x = (int) (float) (Float) animator.getAnimatedValue();
        try {
            service.windowManager.updateViewLayout(service.expandedView, params);
        } catch (IllegalArgumentException removed) {
            // The service was destroyed mid-slide and its window is gone: stop sliding.
            animator.cancel();
        }
    }
}
