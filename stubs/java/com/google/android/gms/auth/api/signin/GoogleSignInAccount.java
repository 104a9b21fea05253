// Stand-in for Play services' GoogleSignInAccount: a signed-in Google account, as far as the app reads it.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

/** Serializable so that a test can hand one back in a result Intent (see support.SignInResults). */
public final class GoogleSignInAccount implements Serializable {
    /** The id token. */
    public final String b;

    public GoogleSignInAccount(String idToken) {
        this.b = idToken;
    }
}
