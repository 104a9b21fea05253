/*
 * Sends the outcomes of sign-in, token, billing and notification calls to the web layer as JSON,
 * reads transport contexts from SQLite, and builds components. The integer type fixed at
 * construction chooses what each instance does. A successful sign-in stores the user in
 * MainActivity.currentUser, then requests an ID token through a new dispatcher. That dispatcher's
 * onComplete sends the token or an error through WebAuthBridge.sendResponse, and some failure
 * paths also call MainActivity.jsBridge.signOut. One type number means different things in
 * different methods, and a type with no matching case runs that method's default branch.
 */
package app.firebase;

import dependencies.DependencyContainer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.facebook.D;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zendevan.app.MainActivity;

import app.auth.WebAuthBridge;

import billing.BillingOutcome;

import components.InstanceFactory;

import eventstore.StoreFunction;

import executors.UiThreadExecutor;

import identity.AuthException;
import identity.TokenResult;

import login.SignInResult;

import platform.PlatformException;

import priority.PriorityCodes;

import versions.VersionEntry;
import versions.VersionPublisher;
import versions.VersionRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import transport.TransportContexts;

public final class CallbackDispatcher implements InstanceFactory,OnCompleteListener, OnSuccessListener, OnFailureListener, StoreFunction {

    // Selects which callback or factory behaviour this instance performs.
    public final int type;

    /**
     * The type is final, so one instance takes the same branch in every callback it receives;
     * choose a value that matches a case in the method it will be registered for.
     */
    public CallbackDispatcher(int type) {
        this.type = type;
    }

    /**
     * Builds {"response":{"code","message"},"purchases":[...]} from the billing code. Only code 0
     * fills purchases, and a null list there leaves the array empty; codes outside -3 to 8 get a
     * code but no message. Example: code 7 yields {"code":7,"message":"ITEM_ALREADY_OWNED"} with
     * an empty purchases array.
     */
    public static void reportPurchases(BillingOutcome billingResult, List list) {
        JsonObject result = new JsonObject();
        JsonObject response = new JsonObject();
        JsonArray purchases = new JsonArray();
        int code = billingResult.responseCode;
        response.addProperty("code", code);
        switch (code) {
            case 0:
                response.addProperty("message", "OK");
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        // Each purchase adds exactly one element, a JSON null when its field is
                        // null, so the array length matches the list size.
                        purchases.add(purchase.a == null ? JsonNull.INSTANCE : new JsonPrimitive(purchase.a));
                    }
                    break;
                }
                break;
            case 1:
                response.addProperty("message", "USER_CANCELED");
                break;
            case 2:
                response.addProperty("message", "SERVICE_UNAVAILABLE");
                break;
            case 3:
                response.addProperty("message", "BILLING_UNAVAILABLE");
                break;
            case 4:
                response.addProperty("message", "ITEM_UNAVAILABLE");
                break;
            case 5:
                response.addProperty("message", "DEVELOPER_ERROR");
                break;
            case 6:
                response.addProperty("message", "ERROR");
                break;
            case 7:
                response.addProperty("message", "ITEM_ALREADY_OWNED");
                break;
            case 8:
                response.addProperty("message", "ITEM_NOT_OWNED");
                break;
            case -3:
                response.addProperty("message", "SERVICE_TIMEOUT");
                break;
            case -2:
                response.addProperty("message", "FEATURE_NOT_SUPPORTED");
                break;
            case -1:
                response.addProperty("message", "SERVICE_DISCONNECTED");
                break;
        }
        // Both keys are attached on every code path, so the receiver can read response and
        // purchases without checking that they exist.
        result.add("response", response);
        result.add("purchases", purchases);
        WebAuthBridge.sendResponse("_fn_inAppPurchase", result);
        Log.d("PaymentMethods", "onPurchasesUpdated: " + result);
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            case 16:
                MainActivity.currentUser = ((SignInResult) obj).user;
                MainActivity.currentUser.fetchIdToken().addOnCompleteListener(
                        new CallbackDispatcher(14));
                return;
            default:
                MainActivity.currentUser = ((SignInResult) obj).user;
                MainActivity.currentUser.fetchIdToken().addOnCompleteListener(
                        new CallbackDispatcher(15));
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Any other argument type throws ClassCastException here, before the query runs.
        SQLiteDatabase database = (SQLiteDatabase)obj;
        Cursor cursor = database.rawQuery("SELECT distinct t._id, t." + "backend_name" + ", t." + "priority" + ", t.extras FROM " + "transport_contexts" + " AS t, " + "events" + " AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList contexts = new ArrayList();
            while (true) {
                if (!cursor.moveToNext()) {
                    break;
                }
                D builder = TransportContexts.builder();
                builder.r(cursor.getString(1));
                // The stored integer priority is turned back into a priority code through
                // PriorityCodes.fromValue.
                builder.c_2 = PriorityCodes.fromValue(cursor.getInt(2));
                String string = cursor.getString(3);
                // Extras are stored as Base64 text and decoded with flag 0 (Base64.DEFAULT); a
                // null column stays null. Malformed text makes decode throw
                // IllegalArgumentException.
                builder.b_2 = string == null ? null : Base64.decode(string, 0);
                contexts.add(builder.c());
            }
            return contexts;
        } finally {
            cursor.close();
        }

    }

    @Override
    public void onComplete(Task task) {
        switch (this.type) {
            // On success the message still sits under "error"; the web side can tell success only
            // by the added "type":"success", which failures lack. The exception is cast to
            // PlatformException, so any other exception type throws ClassCastException.
            case 11: {
                JsonObject jsonObject = new JsonObject();
                JsonObject jsonObject2 = new JsonObject();
                if (task.isSuccessful()) {
                    jsonObject2.addProperty("text", "Email Verification Link SENT. Please verify it to Sign In.");
                    jsonObject2.addProperty("type", "success");
                } else {
                    jsonObject2.addProperty("text", ((PlatformException)task.getException()).getLocalizedMessage());
                }
                jsonObject.add("error", jsonObject2);
                WebAuthBridge.sendResponse("_fn_signIn", jsonObject);
                return;
            }
            // A failed token fetch signs the user out before the error is sent, so the native
            // session has ended by the time the web side is told.
            case 12: {
                JsonObject jsonObject = new JsonObject();
                JsonObject jsonObject2 = new JsonObject();
                if (task.isSuccessful()) {
                    jsonObject.addProperty("token", ((TokenResult)task.getResult()).token);
                } else {
                    jsonObject2.addProperty("text", ((AuthException)task.getException()).getLocalizedMessage());
                    MainActivity.jsBridge.signOut();
                    jsonObject.add("error", jsonObject2);
                }
                WebAuthBridge.sendResponse("_fn_signIn", jsonObject);
                return;
            }
            // Same message shape as type 11, but signOut runs on both outcomes before sending, and
            // the failure cast is to AuthException.
            case 13: {
                JsonObject jsonObject = new JsonObject();
                JsonObject jsonObject2 = new JsonObject();
                if (task.isSuccessful()) {
                    jsonObject2.addProperty("text", "Email Verification Link SENT. Please verify it to Sign In.");
                    jsonObject2.addProperty("type", "success");
                } else {
                    jsonObject2.addProperty("text", ((AuthException)task.getException()).getLocalizedMessage());
                }
                jsonObject.add("error", jsonObject2);
                MainActivity.jsBridge.signOut();
                WebAuthBridge.sendResponse("_fn_signIn", jsonObject);
                return;
            }
            // The failure branch reads the message without a cast, so it works for any exception
            // type; type 15 below behaves the same.
            case 14: {
                JsonObject jsonObject = new JsonObject();
                JsonObject jsonObject2 = new JsonObject();
                if (task.isSuccessful()) {
                    jsonObject.addProperty("token", ((TokenResult)task.getResult()).token);
                } else {
                    jsonObject2.addProperty("text", task.getException().getLocalizedMessage());
                    jsonObject.add("error", jsonObject2);
                    MainActivity.jsBridge.signOut();
                }
                WebAuthBridge.sendResponse("_fn_signIn", jsonObject);
                return;
            }
            case 15: {
                JsonObject jsonObject = new JsonObject();
                JsonObject jsonObject2 = new JsonObject();
                if (task.isSuccessful()) {
                    jsonObject.addProperty("token", ((TokenResult)task.getResult()).token);
                } else {
                    jsonObject2.addProperty("text", task.getException().getLocalizedMessage());
                    jsonObject.add("error", jsonObject2);
                    MainActivity.jsBridge.signOut();
                }
                WebAuthBridge.sendResponse("_fn_signIn", jsonObject);
                return;
            }
            // The password-reset reply has type 11's shape: a success text with "type":"success",
            // or the AuthException text, both under "error".
            case 20: {
                JsonObject jsonObject = new JsonObject();
                JsonObject jsonObject2 = new JsonObject();
                if (task.isSuccessful()) {
                    jsonObject2.addProperty("text", "Password Reset Email Sent!");
                    jsonObject2.addProperty("type", "success");
                } else {
                    jsonObject2.addProperty("text", ((AuthException)task.getException()).getLocalizedMessage());
                }
                jsonObject.add("error", jsonObject2);
                WebAuthBridge.sendResponse("_fn_signIn", jsonObject);
                break;
            }
            // The notification-token reply is flat: {"token":str} on success, or
            // {"error":true,"errorText":msg} on failure. The result is cast to String.
            case 21: {
                boolean successful = task.isSuccessful();
                JsonObject response;
                if (!successful) {
                    Log.d("ContentValues", "getInstanceId failed", task.getException());
                    JsonObject errorJson = new JsonObject();
                    errorJson.addProperty("error", true);
                    Throwable throwable = task.getException();
                    // A failed task with no exception throws NullPointerException here, and then
                    // no response is sent.
                    Objects.requireNonNull(throwable);
                    errorJson.addProperty("errorText", throwable.getLocalizedMessage());
                    response = errorJson;
                } else {
                    String str = (String)task.getResult();
                    Log.d("ContentValues", "onComplete: TOKEN received");
                    JsonObject tokenJson = new JsonObject();
                    tokenJson.addProperty("token", str);
                    response = tokenJson;
                }
                WebAuthBridge.sendResponse("_fn_notificationToken", response);
                break;
            }
            // Any other type reports the token as type 12 does, but does not sign out on failure.
            default:
                JsonObject jsonObject = new JsonObject();
                JsonObject jsonObject2 = new JsonObject();
                if (task.isSuccessful()) {
                    jsonObject.addProperty("token", ((TokenResult)task.getResult()).token);
                } else {
                    jsonObject2.addProperty("text", ((AuthException)task.getException()).getLocalizedMessage());
                    jsonObject.add("error", jsonObject2);
                }
                WebAuthBridge.sendResponse("_fn_signIn", jsonObject);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        switch (this.type) {
            case 17: {

                JsonObject response = new JsonObject();
                JsonObject error = new JsonObject();
                error.addProperty("text", exc.getLocalizedMessage());
                response.add("error", error);
                MainActivity.jsBridge.signOut();
                WebAuthBridge.sendResponse("_fn_signIn", response);
                return;
            }
            default:
        }
        JsonObject response = new JsonObject();
        JsonObject error = new JsonObject();
        error.addProperty("text", exc.getLocalizedMessage());
        response.add("error", error);
        WebAuthBridge.sendResponse("_fn_signIn", response);
    }

    @Override
    public Object create(DependencyContainer container) {
        switch (this.type) {
            case 0:
                return FirebaseDynamicLinkRegistrar.a(container);
            case 3:
                return FirebaseInstallationsRegistrar.a(container);
            case 4: {
                Set set = container.setOf(VersionEntry.class);
                VersionRegistry registry = VersionRegistry.instance;
                // Double-checked creation: the unlocked read skips the lock once the registry
                // exists, and the second read under the class lock stops two threads from each
                // creating and storing one.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new VersionPublisher(set, registry);
            }
            case 25:
                // Types 25 to 27 return values held by ExecutorsRegistrar, cast to
                // ScheduledExecutorService.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 26:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 27:
                return (ScheduledExecutorService) ExecutorsRegistrar.b_2.get();
            case 28: {
                // Returns the shared UiThreadExecutor instance instead of a new object on each
                // call.
                return UiThreadExecutor.INSTANCE;
            }
            default:
                return TransportRegistrar.a(container);
        }
    }
}
