// Small working replacement for androidx SwipeRefreshLayout: a FrameLayout that calls its listener when pulled down from the top.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class RefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public OnRefreshListener listener;
    public int[] colors;
    public boolean refreshing;
    /** Pull distances: past {@code slop} the gesture is taken from the child, past {@code trigger} it refreshes. */
    public final int slop, trigger;
    /** Y of the ACTION_DOWN that may start a pull; NaN when no pull is followed. */
    private float startY = Float.NaN;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setColorSchemeColors(int... colors) {
        this.colors = colors;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Follows a pull; true once it is long enough to take the gesture from the child. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean childAtTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
                startY = childAtTop ? event.getY() : Float.NaN;
                return false;
            case MotionEvent.ACTION_MOVE:
                float pulled = event.getY() - startY;
                if (pulled > trigger) {
                    startY = Float.NaN;
                    if (!refreshing) {
                        refreshing = true;
                        if (listener != null) listener.onRefresh();
                    }
                }
                return pulled > slop;
            default:
                startY = Float.NaN;
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    /** Gets the events no child took (and those after an intercept); keeps them so the pull can go on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }
}
