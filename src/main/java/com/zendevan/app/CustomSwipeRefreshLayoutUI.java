/*
 * Refresh layout that stops intercepting touches while a descendant has asked it to.
 * requestDisallowInterceptTouchEvent stores the flag and passes the request to both the parent and
 * the base class. While the flag is true, onInterceptTouchEvent returns false and leaves the whole
 * gesture with the child.
 */
package com.zendevan.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import widget.RefreshLayout;

public class CustomSwipeRefreshLayoutUI extends RefreshLayout {

    public boolean disallowIntercept = false;

    public CustomSwipeRefreshLayoutUI(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (disallowIntercept) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
        getParent().requestDisallowInterceptTouchEvent(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }
}
