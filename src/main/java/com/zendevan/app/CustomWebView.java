/*
 * WebView that decides, gesture by gesture, whether its ancestors may intercept touches.
 * onOverScrolled records whether the last scroll hit a vertical limit. onTouchEvent lets the
 * parent intercept only while the page is at scroll 0, was clamped, and the finger is more than
 * 150 px below where it went down.
 */
package com.zendevan.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public boolean overScrolledTop = false;
    public float touchStartY = 0.0f;

    public CustomWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        overScrolledTop = clampedY;
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = event.getY();
                    overScrolledTop = false;
                    requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaY = event.getY() - touchStartY;
                    // For example, after a touch down at y=200 and a clamped scroll at the top, a
                    // move to y=400 gives deltaY 200 and releases the gesture to the parent. A
                    // move to y=300 gives deltaY 100 and blocks the parent.
                    overScrolledTop = getScrollY() == 0 && overScrolledTop && deltaY > 150;
                    requestDisallowInterceptTouchEvent(!overScrolledTop);
                    break;
                default:
                    requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
