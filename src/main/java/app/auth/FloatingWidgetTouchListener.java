/*
 * Handles touches on a floating overlay widget run by FloatingWidgetService, reading and writing
 * the service's views, screen size and drag fields directly. A press records the start point, the
 * time and the logo size. Moves drag the expanded view with the finger, unless the finger enters a
 * close zone at the bottom centre. There the logo grows, a short vibration plays and the view
 * snaps above the zone. A release outside the zone treats a short, small move as a tap that
 * toggles the widget, then clamps the view vertically and snaps it to an edge; a release inside
 * the zone stops the service.
 */
package app.auth;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zendevan.app.FloatingWidgetService;
import com.zendevan.app.R;

public final class FloatingWidgetTouchListener implements View.OnTouchListener {
    public final FloatingWidgetService service;
    public final int contentViewId;

    /**
     * These fields persist across the events of one gesture: pressTime and the start size come
     * from ACTION_DOWN and are read by later MOVE and UP events. dragging is true only after a
     * MOVE inside the close zone.
     */
    public long pressTime;
    public boolean dragging;
    public int startWidth;
    public int startHeight;

    public FloatingWidgetTouchListener(FloatingWidgetService service,
                                       int viewLayoutId) {
        this.service = service;
        this.contentViewId = viewLayoutId;
        this.pressTime = 0;
        this.dragging = false;
        this.startWidth = 0;
        this.startHeight = 0;
    }

    @Override
    public final boolean onTouch(
            View v,
            MotionEvent event) {
        FloatingWidgetService svc = this.service;
        // Every touch event, whatever its action, hides the refresh and close buttons first.
        svc.expandedView.findViewById(R.id.refreshWidget).setVisibility(View.GONE);
        svc.expandedView.findViewById(R.id.closeWidget).setVisibility(View.GONE);
        // The close strip is 30% of screen height, truncated; on a 2000 px tall screen heightPx is
        // 600.
        int heightPx = (int) (svc.screenSize.y * 0.3);

        // While the logo is at its recorded size, the collapsed view is pinned as a strip heightPx
        // tall at the bottom left (x 0, y equal to screen height minus heightPx).
        if (svc.logoImage.getLayoutParams().height == this.startHeight) {
            ViewGroup.LayoutParams logoParams = svc.logoImage.getLayoutParams();
            logoParams.height = this.startHeight;
            svc.logoImage.getLayoutParams().width = this.startWidth;
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) svc.collapsedView.getLayoutParams();
            params.x = 0;
            params.y = svc.screenSize.y - heightPx;
            params.height = heightPx;
            svc.windowManager.updateViewLayout(svc.collapsedView, params);
        }

        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) svc.expandedView.getLayoutParams();
        int xEvent = (int) event.getRawX();
        int yEvent = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressTime = System.currentTimeMillis();
                this.startWidth = svc.logoImage.getLayoutParams().width;
                this.startHeight = svc.logoImage.getLayoutParams().height;
                svc.dragStartX = xEvent;
                svc.dragStartY = yEvent;
                // The stored x offset is the view's x plus its width, so MOVE places the view at
                // that sum plus the finger's horizontal travel.
                svc.dragOffsetX = layoutParams.x + layoutParams.width;
                svc.dragOffsetY = layoutParams.y;
                break;
            case MotionEvent.ACTION_UP:
                int releaseX = (int) event.getRawX();
                svc.collapsedView.setVisibility(View.GONE);
                svc.logoImage.getLayoutParams().height = this.startHeight;
                svc.logoImage.getLayoutParams().width = this.startWidth;
                // Not dragging means the finger was released outside the close zone.
                if (!this.dragging) {
                    int dx = releaseX - svc.dragStartX;
                    int dy = yEvent - svc.dragStartY;
                    // Tap test: less than 5 px of travel on each axis and less than 300 ms. A 3
                    // px, 200 ms touch toggles the view; a 3 px, 400 ms touch does not. The clamp
                    // below runs after a toggle too.
                    if (Math.abs(dx) < 5 && Math.abs(dy) < 5
                    && System.currentTimeMillis() - this.pressTime < 300)
                        svc.toggleView();

                     // Vertical clamp: the target y is the start y plus the travel, kept between 0
                     // and screen height minus (view height + svc.dpToPx()). With a 2000 px
                     // screen, a 400 px view and a 50 px margin, a target of 1700 becomes 1550 and
                     // -20 becomes 0.
                     dy = svc.dragOffsetY + dy;
                    int dpHeight = svc.dpToPx();
                    if (dy >= 0) {
                        int tempy = dy + svc.expandedView.getHeight() + dpHeight;
                        if (tempy > svc.screenSize.y)
                            dy = svc.screenSize.y - (svc.expandedView.getHeight() + dpHeight);
                    } else
                        dy = 0;
                    // Only y is set here; x is left to snapToEdge, which receives the raw release
                    // x.
                    layoutParams.y = dy;
                    this.dragging = false;
                    svc.snapToEdge(releaseX);
                    return true;
                } else {
                    // Released inside the close zone, the whole service is stopped, and returning
                    // false reports the event as not consumed.
                    svc.stopSelf();
                    this.dragging = false;
                    return false;
                }
            default:
                return false;
            case MotionEvent.ACTION_MOVE:
                svc.collapsedView.setVisibility(View.VISIBLE);
                int offsetX = xEvent - svc.dragStartX;
                int offsetY = yEvent - svc.dragStartY;
                int newPosX = svc.dragOffsetX + offsetX;
                int newPosY = svc.dragOffsetY + offsetY;
                // Close zone hit test, for a 1080x2000 screen, heightPx 600 and a 100x100 logo: x
                // runs from 390 to 690 (540 ± 150, using the 1.5x width on both sides) and y from
                // 1700 to 1850 (half a strip above the bottom, then the enlarged height).
                int centerX = svc.screenSize.x / 2;
                int enlargedLogoWidth = (int) (this.startWidth * 1.5);
                int closeZoneTop = svc.screenSize.y - (heightPx / 2);
                int enlargedLogoHeight = (int) (this.startHeight * 1.5);
                if (xEvent >= centerX - enlargedLogoWidth && xEvent <= enlargedLogoWidth + centerX
                && yEvent >= closeZoneTop && yEvent <= closeZoneTop + enlargedLogoHeight) {
                    this.dragging = true;
                    int snapTop = (int) (svc.screenSize.y - (this.startHeight * 1.5 + heightPx / 2));
                    // The enlargement, vibration and collapsed-view update run only while the logo
                    // still has its start height, so they fire once on entering the zone rather
                    // than on every move inside it.
                    if (svc.logoImage.getLayoutParams().height == this.startHeight) {
                        ViewGroup.LayoutParams logoParams = svc.logoImage.getLayoutParams();
                        logoParams.height = (int) (this.startHeight * 1.5);
                        ViewGroup.LayoutParams logoParamsWidth = svc.logoImage.getLayoutParams();
                        logoParamsWidth.width = (int) (this.startWidth * 1.5);
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) svc.collapsedView.getLayoutParams();
                        params.x = 0;
                        params.y = svc.screenSize.y - heightPx;
                        Vibrator vibrator = (Vibrator) svc.getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            // A 10 ms pulse marks entry into the zone; with no vibrator service
                            // the pulse is skipped.
                            vibrator.vibrate(10L);
                        }

                        svc.windowManager.updateViewLayout(svc.collapsedView, params);
                        svc.logoImage.requestFocus();
                    }

                    int contentWidth = svc.expandedView.findViewById(this.contentViewId).getWidth();
                    // Inside the zone the expanded view is centred horizontally on its content's
                    // width and placed startHeight below snapTop, wherever the finger is.
                    layoutParams.x = (svc.screenSize.x - contentWidth) / 2;
                    layoutParams.y = snapTop + this.startHeight;
                    svc.windowManager.updateViewLayout(svc.expandedView, layoutParams);
                    return false;
                } else {
                    // Leaving the zone clears dragging and restores the logo size, and then the
                    // view follows the finger again.
                    dragging = false;
                    svc.logoImage.getLayoutParams().height = this.startHeight;
                    svc.logoImage.getLayoutParams().width = this.startWidth;
                    layoutParams.x = newPosX;
                    layoutParams.y = newPosY;
                    svc.windowManager.updateViewLayout(svc.expandedView, layoutParams);
                }
        }
        return true;
    }
}
