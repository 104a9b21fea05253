// Stand-in for androidx.browser's CustomTabsIntent.Builder: the intent and options a custom tab is opened with.
package tabs;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.internal.w_2;

public final class TabIntentBuilder {
    public final Intent intent = new Intent(Intent.ACTION_VIEW);
    public int shareState;
    public ActivityOptions activityOptions;
    public final ColorScheme colorScheme = new ColorScheme();

    public static final class ColorScheme {
        public int toolbarColor;
    }

    /** Marks the intent as a custom tab (no session); colour, share state and options are read when it opens. */
    public w_2 build() {
        Bundle session = new Bundle();
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(session);
        return new w_2(this);
    }
}
