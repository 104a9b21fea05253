// Stand-in for Firebase Auth's email sign-in call: checks the email and password against the in-memory accounts.
package u2;

import auth.SignedInUser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import identity.AuthException;
import login.SignInResult;

public final class D {
    static final String NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted.";
    private final String email, password;

    /**
     * Only the email and password are kept; the link flag and tenant id go unused, unlike
     * Firebase, where email-link sign-in takes another path.
     */
    public D(FirebaseAuth auth, String email, boolean emailLink, Object user, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    public Task<SignInResult> Z(FirebaseAuth auth, String tenantId, Object callback) {
        String known = auth.accounts.get(email);
        if (known == null) return Tasks.forException(new AuthException(NO_USER));
        if (!known.equals(password)) {
            return Tasks.forException(new AuthException("The password is invalid or the user does not have a password."));
        }
        return Tasks.forResult(auth.signIn(new SignedInUser(auth.a.b_2, email, auth.verified.contains(email))));
    }
}
