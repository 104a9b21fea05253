// Stand-in for Firebase Auth's web sign-in receiver: completes the sign-in task from the IdP screen's broadcast.
// A test sends ACTION through broadcast.LocalBroadcasts: with EXTRA_ID_TOKEN (String) the sign-in succeeds as
// user "apple.com:" + token; without it, EXTRA_STATUS_CODE (int, default 17062 cancelled) is the failure.
package v2;

import a0.b;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import auth.SignedInUser;
import broadcast.LocalBroadcasts;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import login.SignInResult;

public final class l_2 extends BroadcastReceiver {
    public static final String ACTION = "com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT";
    public static final String EXTRA_ID_TOKEN = "com.google.firebase.auth.internal.ID_TOKEN";
    public static final String EXTRA_STATUS_CODE = "com.google.firebase.auth.internal.STATUS_CODE";

    private final b state;
    private final Activity activity;
    private final TaskCompletionSource<SignInResult> source;
    private final FirebaseAuth auth;

    public l_2(b state, Activity activity, TaskCompletionSource<SignInResult> source, FirebaseAuth auth) {
        this.state = state;
        this.activity = activity;
        this.source = source;
        this.auth = auth;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        state.b_2 = false;
        LocalBroadcasts.getInstance(activity).unregisterReceiver(this);
        String token = intent.getStringExtra(EXTRA_ID_TOKEN);
        if (token != null) {
            source.setResult(auth.signIn(new SignedInUser(auth.a.b_2, "apple.com:" + token, true)));
        } else {
            source.setException(zzadr.zza(new Status(intent.getIntExtra(EXTRA_STATUS_CODE, 17062), null, null, null)));
        }
    }
}
