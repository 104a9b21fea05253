// Stand-in for Firebase Auth: accounts live in memory per app; only the caller's own input signs anyone in.
package com.google.firebase.auth;

import a0.b;
import appcore.AppInstance;
import auth.GoogleCredential;
import auth.SignedInUser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import identity.AuthException;
import java.util.HashMap;
import java.util.HashSet;
import login.SignInResult;
import user.UserRecord;
import v2.p_2;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public final AppInstance a;
    public final Backend e = new Backend();
    /** The signed-in user, or null. */
    public SignedInUser f;
    public final Object h = new Object();
    /** Tenant id: none. */
    public String i;
    /** Callback slots handed to Z (reset, sign-in, create); the stand-in signs in through this object. */
    public final Object k = new Object(), l = new Object(), m = new Object();
    public final WebSignIn o = new WebSignIn();
    /** Password accounts (email to password) and the emails whose verification link was followed. */
    public final HashMap<String, String> accounts = new HashMap<>();
    public final HashSet<String> verified = new HashSet<>();

    private FirebaseAuth(AppInstance app) {
        a = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(AppInstance.d());
    }

    public static synchronized FirebaseAuth getInstance(AppInstance app) {
        if (instance == null || instance.a != app) instance = new FirebaseAuth(app);
        return instance;
    }

    /** For tests: the stand-in for following the link in the verification mail. */
    public void verifyEmail(String email) {
        verified.add(email);
    }

    /** Makes the user the current one. */
    public SignInResult signIn(SignedInUser user) {
        f = user;
        return new SignInResult(user);
    }

    /** Signs in with a Google credential; the account is the one its id token names. */
    public Task<SignInResult> c(Object credential) {
        String uid = GoogleAuthProvider.PROVIDER_ID + ":" + ((GoogleCredential) credential).idToken;
        return Tasks.forResult(signIn(new SignedInUser(a.b_2, uid, true)));
    }

    /** Signs out. */
    public void d() {
        f = null;
    }

    /** Backend calls. */
    public final class Backend {
        /** Signs in with an id token this stand-in issued (SignedInUser.fetchIdToken). */
        public Task<SignInResult> zza(AppInstance app, UserRecord user, String token) {
            if (!token.startsWith(SignedInUser.TOKEN_PREFIX)) {
                return Tasks.forException(new AuthException("The custom token format is incorrect."));
            }
            String uid = token.substring(SignedInUser.TOKEN_PREFIX.length());
            return Tasks.forResult(signIn(new SignedInUser(app.b_2, uid, verified.contains(uid))));
        }
    }

    /** Web (IdP screen) sign-in state: a the pending result, b_2 the in-progress flag and receiver. */
    public static final class WebSignIn {
        public final p_2 a = new p_2();
        public final b b_2 = new b();
    }
}
