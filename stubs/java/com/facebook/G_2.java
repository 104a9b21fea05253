// Stand-in for the Facebook SDK's settings check: whether app events are logged automatically.
package com.facebook;

public final class G_2 {
    public static boolean a() {
        return true;
    }
}
