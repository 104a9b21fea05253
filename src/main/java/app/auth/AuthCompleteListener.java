package app.auth;

import app.firebase.CallbackDispatcher;
import auth.SignedInUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.zendevan.app.MainActivity;
import login.SignInResult;

/**
 * Email sign-in results. Type 0: signed in; a verified user's id token goes to the page (code 12), an
 * unverified one is sent the verification mail (code 11). Type 1: account created; the verification mail
 * is sent (code 13). A failure signs out and replies the error on "_fn_signIn".
 */
public final class AuthCompleteListener implements OnCompleteListener<SignInResult> {
    public final WebAuthBridge bridge;
    public final int type;

    public AuthCompleteListener(WebAuthBridge bridge, int type) {
        this.bridge = bridge;
        this.type = type;
    }

    /** Signs out, then sends {"error":{"text": message}} on "_fn_signIn". */
    public static void replyError(WebAuthBridge bridge, Exception exception) {
        JsonObject error = new JsonObject();
        error.addProperty("text", exception.getLocalizedMessage());
        JsonObject response = new JsonObject();
        response.add("error", error);
        bridge.signOut();
        WebAuthBridge.sendResponse("_fn_signIn", response);
    }

    @Override
    public void onComplete(Task<SignInResult> task) {
        if (!task.isSuccessful()) {
            replyError(bridge, task.getException());
            return;
        }
        SignedInUser user = task.getResult().user;
        switch (type) {
            case 0:
                MainActivity.currentUser = user;
                if (user.emailVerified) {
                    user.fetchIdToken().addOnCompleteListener(new CallbackDispatcher(12));
                } else {
                    user.sendEmailVerification().addOnCompleteListener(new CallbackDispatcher(11));
                }
                break;
            case 1:
                user.sendEmailVerification().addOnCompleteListener(new CallbackDispatcher(13));
                break;
        }
    }
}
