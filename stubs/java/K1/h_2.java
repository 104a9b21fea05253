// Stand-in for Play services' Google sign-in helper: its logger and the Intent for the sign-in screen.
package K1;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class h_2 {
    /** The sign-in logger. */
    public static final h_2 a = new h_2();

    public void a(String format, Object[] args) {
        Log.d("GoogleSignInCommon", String.format(format, args));
    }

    /** An explicit Intent for the sign-in screen stand-in, carrying the options as extra "config". */
    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent(context, SignInHubActivity.class).putExtra("config", options);
    }
}
