/*
 * Drives the _fn_signIn and _fn_signOut page messages through AppHost under Robolectric and checks
 * the script the app evaluates in the page. Each test starts a fresh MainActivity in start, posts
 * JSON the way the page's script does, and compares AppHost.lastReply with strings built by error
 * and token, so any change to reply text or shape breaks these assertions. Google and Facebook
 * sign-ins are read as activities started for result, while Apple sign-in is read as a started
 * screen and answered with a local broadcast. Some tests put state into FirebaseAuth directly
 * before posting.
 */
package app.auth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import auth.SignedInUser;
import broadcast.LocalBroadcasts;
import com.facebook.D;
import com.facebook.FacebookActivity;
import com.facebook.f_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.zendevan.app.AppHost;
import com.zendevan.app.MainActivity;
import common.ResultCallbacks;
import j1.s_2;
import j1.u_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import support.SignInResults;
import v2.l_2;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Holds only the inner fields of data, without braces, because signIn adds the braces around
     * it.
     */
    static final String CRED = "\"email\":\"a@b.c\",\"password\":\"pw\"";
    MainActivity activity;
    FirebaseAuth auth;

    @Before
    public void start() {
        activity = AppHost.start(new Intent(Intent.ACTION_MAIN));
        auth = FirebaseAuth.getInstance();
    }

    static String signIn(String type, String data) {
        return AppHost.post("{\"fn\":\"_fn_signIn\",\"params\":{\"type\":\"" + type + "\""
                + (data == null ? "" : ",\"data\":{" + data + "}") + "}}");
    }

    /**
     * The text is pasted raw between quotes, so a caller passing text that ends in
     * \",\"type\":\"success adds a second field, "type":"success". The success replies for
     * verification and password reset are matched this way.
     */
    static String error(String text) {
        return "_fn_signIn({\"error\":{\"text\":\"" + text + "\"}})";
    }

    static String token(String uid) {
        return "_fn_signIn({\"token\":\"idtoken." + uid + "\"})";
    }

    /**
     * Signs a verified user in first, so that a null auth.f after a failure shows the failure
     * signed out.
     */
    void signedIn() {
        auth.signIn(new SignedInUser("x", "u", true));
    }

    /**
     * Sends the broadcast that carries a web sign-in's result and runs the looper so the receiver
     * and its task listeners finish before the reply is read.
     */
    String idpResult(Intent intent) {
        LocalBroadcasts.getInstance(activity).sendBroadcast(intent);
        AppHost.idle();
        return AppHost.lastReply();
    }

    @Test
    public void emailAccountIsCreatedVerifiedAndSignedIn() {
        // Until verifyEmail runs, both the create reply and the login reply are the success-typed
        // verification message. Only after it does login return the id token.
        String sent = error("Email Verification Link SENT. Please verify it to Sign In.\",\"type\":\"success");
        assertEquals(sent, signIn("create_email", CRED));
        assertNull(auth.f);
        assertEquals(sent, signIn("login_email", CRED));
        auth.verifyEmail("a@b.c");
        assertEquals(token("a@b.c"), signIn("login_email", CRED));
        assertEquals(error("Password Reset Email Sent!\",\"type\":\"success"),
                signIn("forget_pass", "\"email\":\"a@b.c\""));
    }

    @Test
    public void emailFailuresReplyTheErrorAndSignOut() {
        signIn("create_email", CRED);
        assertEquals(error("The email address is already in use by another account."), signIn("create_email", CRED));
        // Without this sign-in, the null check after the wrong password could not tell signing out
        // from never having signed in.
        signedIn();
        assertEquals(error("The password is invalid or the user does not have a password."),
                signIn("login_email", "\"email\":\"a@b.c\",\"password\":\"x\""));
        assertNull(auth.f);
        assertEquals(error("There is no user record corresponding to this identifier. The user may have been deleted."),
                signIn("forget_pass", "\"email\":\"z@b.c\""));
    }

    @Test
    public void missingDataOrTypeRepliesWhatWasExpectedAndSignsOut() {
        signedIn();
        assertEquals(error("login_email data was expected as -> params: type: email, data: email, password"),
                signIn("login_email", null));
        assertNull(auth.f);
        assertEquals(error("create data was expected as -> params: type: email, data: email, password"),
                signIn("create_email", null));
        assertEquals(error("forget data was expected as -> params: type: email, data: email"),
                signIn("forget_pass", null));
        // A params object without type gets the type-expected message rather than a data message.
        assertEquals(error("login type was expected as -> params: type: facebook|google|apple|email"),
                AppHost.post("{\"fn\":\"_fn_signIn\",\"params\":{}}"));
    }

    @Test
    public void googleResultSignsInWithItsIdTokenOrReportsCancel() {
        signIn("google", null);
        var screen = shadowOf(activity).getNextStartedActivityForResult();
        // The result code -1 is Activity.RESULT_OK and carries the account. A later 0
        // (RESULT_CANCELED) with no data must give the cancel error and sign out.
        assertEquals(9001, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, -1,
                new Intent().putExtra(SignInResults.EXTRA_ACCOUNT, new GoogleSignInAccount("g1")));
        AppHost.idle();
        assertEquals(token("google.com:g1"), AppHost.lastReply());
        shadowOf(activity).receiveResult(screen.intent, 0, null);
        AppHost.idle();
        assertEquals(error("Google Sign In canceled."), AppHost.lastReply());
        assertNull(auth.f);
    }

    @Test
    public void facebookStartsTheLoginScreenAndKeepsItsCallback() {
        // The callback map is static, so it is cleared to make sure the entry checked below was
        // registered by this sign-in.
        ResultCallbacks.appCallbacks.clear();
        signIn("facebook", null);
        var screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0xface + 1, screen.requestCode);
        assertEquals(FacebookActivity.class.getName(), screen.intent.getComponent().getClassName());
        assertTrue(ResultCallbacks.appCallbacks.get(0xface + 1) instanceof s_2);
    }

    @Test
    public void appleScreenBroadcastCompletesTheSignIn() {
        signIn("apple", null);
        Intent screen = AppHost.nextActivity();
        assertEquals(GenericIdpActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("apple.com", screen.getStringExtra("com.google.firebase.auth.KEY_PROVIDER_ID"));
        // While the first Apple screen is still pending, a second request is refused and starts no
        // screen.
        assertEquals(error("A web sign-in is already in progress. Please wait for it to finish."),
                signIn("apple", null));
        assertEquals(token("apple.com:a1"), idpResult(new Intent(l_2.ACTION).putExtra(l_2.EXTRA_ID_TOKEN, "a1")));
        signIn("apple", null);
        // A result broadcast with no id token extra counts as a cancelled sign-in.
        assertEquals(error("The web sign-in was cancelled."), idpResult(new Intent(l_2.ACTION)));
    }

    @Test
    public void pendingAppleResultIsReusedOnlyWithinAnHour() {
        // Seeds a pending result stamped with the current time, so signIn reuses it and starts no
        // screen.
        auth.o.a.a = Tasks.forResult(auth.signIn(new SignedInUser("x", "apple.com:p", true)));
        auth.o.a.b = System.currentTimeMillis();
        assertEquals(token("apple.com:p"), signIn("apple", null));
        assertNull(AppHost.nextActivity());
        auth.o.a.a = Tasks.forException(new Exception("gone"));
        // A pending task that failed replies its own message and signs out.
        assertEquals(error("gone"), signIn("apple", null));
        assertNull(auth.f);
        // Moving the stamp back 3600000 ms, one hour, makes the pending result too old to reuse,
        // so a new screen starts.
        auth.o.a.b -= 3600000L;
        signIn("apple", null);
        assertNotNull(AppHost.nextActivity());
    }

    @Test
    public void signOutLeavesEveryProvider() {
        signedIn();
        f_2.b().g("fb", true);
        D.l().s("profile", true);
        // The key is read back below with default true, so assertFalse proves that sign-out stored
        // false rather than removing the key.
        u_2.a().a.edit().putBoolean("express_login_allowed", true).commit();
        AppHost.post("{\"fn\":\"_fn_signOut\"}");
        assertNull(auth.f);
        assertNull(f_2.b().current);
        assertNull(D.l().a);
        assertFalse(u_2.a().a.getBoolean("express_login_allowed", true));
    }
}
