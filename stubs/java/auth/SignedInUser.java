// Stand-in for Firebase's signed-in user: its id token is TOKEN_PREFIX + uid; no mail is really sent.
package auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import identity.TokenResult;
import session.SessionUser;

public class SignedInUser extends SessionUser {
    public static final String TOKEN_PREFIX = "idtoken.";
    /** The email for password accounts; "google.com:" or "apple.com:" + the provider's id token otherwise. */
    public final String uid;
    public final boolean emailVerified;

    public SignedInUser(String appName, String uid, boolean emailVerified) {
        super(appName);
        this.uid = uid;
        this.emailVerified = emailVerified;
    }

    public Task<TokenResult> fetchIdToken() {
        return Tasks.forResult(new TokenResult(TOKEN_PREFIX + uid));
    }

    /** "Sends" the verification mail; FirebaseAuth.verifyEmail stands in for its link. */
    public Task<Void> sendEmailVerification() {
        return Tasks.forResult(null);
    }
}
