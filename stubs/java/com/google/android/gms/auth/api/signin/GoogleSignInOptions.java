// Stand-in for Play services' GoogleSignInOptions: the options the sign-in screen is started with.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import com.google.android.gms.common.api.Scope;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/** Serializable so that the sign-in Intent can carry it (see K1.h_2). */
public final class GoogleSignInOptions implements com.google.android.gms.common.api.e, Serializable {
    public static final Scope n = new Scope("profile");
    public static final Scope o = new Scope("email");
    public static final Scope p = new Scope("openid");
    /** q (games lite) gives way to r (games) when both are asked for. */
    public static final Scope q = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope r = new Scope("https://www.googleapis.com/auth/games");

    public final ArrayList<Scope> scopes;
    public final boolean idTokenRequested;
    public final String serverClientId;

    /** Keeps what a sign-in screen would act on; the account, server auth code, hosted domain,
     *  extensions and log session id are not used here. */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<?, ?> extensions, String logSessionId) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }
}
