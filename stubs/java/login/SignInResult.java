// Stand-in for Firebase Auth's sign-in result.
package login;

import auth.SignedInUser;

public final class SignInResult {
    public final SignedInUser user;

    public SignInResult(SignedInUser user) {
        this.user = user;
    }
}
