// Stand-in for the Facebook SDK's AccessTokenManager: holds the current access token in memory.
package com.facebook;

public final class f_2 {
    private static final f_2 instance = new f_2();

    /** The current access token, or null when logged out. */
    public Object current;

    public static f_2 b() {
        return instance;
    }

    /** Sets the current access token; the token is kept in memory only, so {@code save} changes nothing. */
    public void g(Object token, boolean save) {
        current = token;
    }
}
