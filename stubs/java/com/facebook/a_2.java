// Stand-in for the Facebook SDK's AccessToken statics.
package com.facebook;

public final class a_2 {
    /** Whether there is a current access token. */
    public static boolean b() {
        return f_2.b().current != null;
    }
}
