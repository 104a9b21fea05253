// The app's own animator listener: type 1 moves the floating overlay's expanded window along x.
package com.zendevan.app;

import android.animation.ValueAnimator;
import android.view.WindowManager;

public final class OverlaySlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final FloatingWidgetService service;
    public final WindowManager.LayoutParams params;

    public OverlaySlideListener(FloatingWidgetService service, WindowManager.LayoutParams params, int type) {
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
