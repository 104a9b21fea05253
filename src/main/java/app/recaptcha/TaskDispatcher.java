/*
 * One class that plays several callback roles, chosen by type and by what instance holds. The
 * Handler constructor makes type 2, which posts network responses to that handler. In then(), type
 * 3 turns a token result into a FirebaseAuth call, and every other type forwards a token string to
 * a TokenCallHandler. get() and create() cast instance to an InstanceHolder or an ObjectPair, so
 * each method works only with the matching instance.
 */
package app.recaptcha;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.auth.NetworkRequest;

import appcore.AppInstance;

import com.zendevan.app.MainActivity;

import com.google.android.gms.common.internal.K_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import combined.CombinedSource;

import delivery.ResponseDelivery;

import exec.HandlerExecutor;

import factory.ObjectFactory;

import holder.ObjectPair;

import inject.InstanceHolder;

import net.ResponseData;

import post.PostAction;

import primary.PrimarySource;

import provider.InstanceProvider;

import runnables.SelectorRunnable;

import secondary.SecondarySource;

import session.SessionUser;

import tokens.TokenCallHandler;

import widget.RefreshLayout;

import identity.TokenResult;

import user.AuthUser;
import user.UserRecord;

public final class TaskDispatcher implements ObjectFactory, Continuation, InstanceProvider, ResponseDelivery,
        RefreshLayout.OnRefreshListener {
    public final int type;

    public Object instance;

    public TaskDispatcher(Handler handler) {
        this.type = 2;
        this.instance = new HandlerExecutor(handler);
    }

    public TaskDispatcher(Object instance, int type) {
        this.type = type;
        this.instance = instance;
    }

    public TaskDispatcher() {
        this.type = 4;
    }

    public void deliverResponse(NetworkRequest request, ResponseData response, PostAction error) {
        synchronized (request.lock) {
            // The request is flagged canceled before the response is posted, so isCanceled()
            // reports true from then on.
            request.canceled = true;
        }
        // The marker is added on the calling thread; the delivery itself runs later on the
        // executor's handler, through a SelectorRunnable.
        request.addMarker("post-response");
        ((HandlerExecutor) this.instance).execute(new SelectorRunnable(request, response, error, 15));
    }

    /** Type 1: the pull-to-refresh listener of MainActivity; reloads the page and stops the spinner. */
    @Override
    public void onRefresh() {
        MainActivity.webView.reload();
        ((MainActivity) this.instance).swipeRefresh.setRefreshing(false);
    }

    @Override
    public Object get() {
        // Valid only when instance is an InstanceHolder holding a Context; the package name comes
        // from that context.
        String str = ((Context) ((InstanceHolder) this.instance).instance).getPackageName();
        if (str == null) {
            // A null package name becomes an exception instead of a return value.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return str;
    }

    @Override
    public Object create() {
        ObjectPair comp = (ObjectPair) this.instance;
        return new CombinedSource((PrimarySource) comp.first, (SecondarySource) comp.second);
    }

    @Override
    public Object then(Task task) {
        switch (this.type) {
            case 3:
                // Type 3: the token from the task's TokenResult is passed, with the FirebaseAuth
                // of the session user's named app, to auth.e.zza, and that call's result is the
                // continuation's value.
                TokenResult result = (TokenResult) task.getResult();
                FirebaseAuth auth = FirebaseAuth.getInstance(
                        AppInstance.getInstance(((SessionUser) (AuthUser) instance).appName));
                String token = result.token;
                K_2.h(token);
                auth.getClass();
                K_2.e(token);
                AppInstance app = auth.a;
                return auth.e.zza(app, (UserRecord) null, token);

            default:
                TokenCallHandler handler = (TokenCallHandler) instance;
                // A failed task does not stop the chain: the exception is logged and the handler
                // is still called, with the fixed string "NO_RECAPTCHA" in place of a token.
                if (!task.isSuccessful()) {
                    Throwable th = task.getException();
                    K_2.h(th);
                    Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + th.getMessage() + "\n\n Failing open with a fake token.");
                    return handler.callWithToken("NO_RECAPTCHA");
                }

                // On success the task's result is cast to a String token.
                return handler.callWithToken((String) task.getResult());
        }
    }
}
