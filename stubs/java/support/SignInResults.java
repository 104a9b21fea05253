// Stand-in for Play services' sign-in result reader. The sign-in screen stand-in never returns an account;
// a test hands one back by putting a GoogleSignInAccount (Serializable) into the result Intent as extra
// SignInResults.EXTRA_ACCOUNT ("support.SignInResults.ACCOUNT").
package support;

import android.content.Intent;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SignInResults {
    public static final String EXTRA_ACCOUNT = "support.SignInResults.ACCOUNT";

    /** The account the sign-in screen gave back, or a failure with status 12501 (sign-in cancelled). */
    public static Task<GoogleSignInAccount> accountFromIntent(Intent data) {
        GoogleSignInAccount account =
                data == null ? null : data.getSerializableExtra(EXTRA_ACCOUNT, GoogleSignInAccount.class);
        if (account != null) {
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(new Status(12501, "Sign in cancelled", null, null)));
    }
}
