// Stand-in for the Facebook SDK's global state, set by startup.AppStartup.init.
package com.facebook;

import android.content.Context;

public final class p_2 {
    /** The Facebook application id. */
    public static String c_2;
    /** The application context; null until the SDK is initialised. */
    public static Context h;
}
