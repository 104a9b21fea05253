// Stand-in for Play services' GoogleSignInClient: the app starts sign-in through it and signs out with it.
package J1;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.k_2;

public final class a_2 extends GoogleApi {
    public a_2(Context context, Activity activity, Api api, GoogleSignInOptions options, k_2 settings) {
        super(context, activity, api, options, settings);
    }

    /** Which sign-in implementation to use: 4 is the one whose Intent WebAuthBridge starts unchanged. */
    public int c() {
        return 4;
    }

    /** No account is ever kept by this client (the sign-in result lives in the screen's Intent), so
     *  there is nothing to clear. */
    public void signOut() {
    }
}
