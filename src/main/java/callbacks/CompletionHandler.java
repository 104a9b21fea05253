package callbacks;

import app.auth.AuthCompleteListener;
import app.firebase.CallbackDispatcher;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zendevan.app.MainActivity;
import login.SignInResult;

/**
 * Type 29: the Google credential sign-in result. On success the user is stored and its id token goes to
 * the page (code 12); a failure signs out and replies the error on "_fn_signIn".
 */
public final class CompletionHandler implements OnCompleteListener<SignInResult> {
    public final MainActivity activity;
    public final int type;

    public CompletionHandler(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onComplete(Task<SignInResult> task) {
        switch (type) {
            case 29:
                if (task.isSuccessful()) {
                    MainActivity.currentUser = task.getResult().user;
                    MainActivity.currentUser.fetchIdToken().addOnCompleteListener(new CallbackDispatcher(12));
                } else {
                    AuthCompleteListener.replyError(MainActivity.jsBridge, task.getException());
                }
                break;
        }
    }
}
