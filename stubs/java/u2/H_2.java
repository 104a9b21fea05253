// Stand-in for Firebase Auth's email account calls: type 1 password-reset mail, type 2 account creation.
package u2;

import auth.SignedInUser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import identity.AuthException;

public final class H_2 {
    public final int type;
    private final String email;
    /** Type 1: the action code settings (a_2); type 2: the password. */
    private final Object arg;

    public H_2(FirebaseAuth auth, String email, Object arg, int type) {
        this.type = type;
        this.email = email;
        this.arg = arg;
    }

    /** Type 1: a Task of null if the account exists; type 2: a Task of the new, signed-in, unverified user. */
    public Task<?> Z(FirebaseAuth auth, String tenantId, Object callback) {
        boolean known = auth.accounts.containsKey(email);
        switch (type) {
            case 1:
                return known ? Tasks.forResult(null) : Tasks.forException(new AuthException(D.NO_USER));
            default:
                if (known) return Tasks.forException(new AuthException("The email address is already in use by another account."));
                auth.accounts.put(email, (String) arg);
                return Tasks.forResult(auth.signIn(new SignedInUser(auth.a.b_2, email, false)));
        }
    }
}
