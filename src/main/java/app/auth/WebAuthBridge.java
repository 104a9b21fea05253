/*
 * Connects script running in the app's WebView to native sign-in, sharing, a floating overlay
 * service, speech input, location, push tokens and in-app billing. The constructor builds a Google
 * sign-in client, an Apple provider parameter bundle and a billing helper, and keeps them in
 * fields for later calls. Page script calls postMessage with a JSON string holding "fn" and
 * "params"; the method parses it with Gson and switches on the function name, calling
 * signInWithProvider or signOut, starting activities, or attaching listeners to tasks. Replies
 * reach the page through sendResponse, through task listeners, or through activity results
 * delivered under the request codes used here.
 */
package app.auth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.firebase.CallbackDispatcher;

import com.facebook.D;
import com.facebook.FacebookActivity;
import com.facebook.G_2;
import com.facebook.o_2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.K_2;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.android.gms.internal.firebase_auth_api.zzaed;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.zendevan.app.FloatingWidgetService;
import com.zendevan.app.MainActivity;
import com.zendevan.app.R;

import j1.n_2;
import j1.s_2;
import j1.t_2;
import j1.u_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import u2.H_2;

import v2.p_2;

/**
 * One instance holds the auth clients for the activity's lifetime; only postMessage is exposed to
 * page script, and the other public methods are reached from it or from the activity.
 */
public final class WebAuthBridge {
    /**
     * Used to start activities whose results matter (sign-in, overlay settings, speech) and to
     * request the location permission.
     */
    public final MainActivity activity;
    public final Gson gson = new Gson();
    /**
     * Used for resources, toasts, the share chooser, the overlay service and the location service
     * connection.
     */
    public final MainActivity context;
    /**
     * The instance passed in serves the email, password and Apple flows, while the constructor's
     * Apple setup and signOut call FirebaseAuth.getInstance() instead.
     */
    public final FirebaseAuth firebaseAuth;
    /**
     * Which sign-in intent signInWithProvider builds depends on this client's c() value.
     */
    public final J1.a_2 googleSignInClient;
    /**
     * The provider's bundle field a becomes the extras of the intent that starts the Apple sign-in
     * activity.
     */
    public final l1.d_2 appleAuthProvider;

    /**
     * Replaced in the constructor; billingSession is taken from it, so the two always refer to the
     * same client after construction.
     */
    public common.InAppPurchase billingHelper = null;

    public billing.PlayBillingClient billingSession = null;

    /**
     * Runs in a fixed order: Google options and client first, then the Apple provider bundle, then
     * billing, which reads the context passed in.
     */
    public WebAuthBridge(MainActivity context, MainActivity activity, FirebaseAuth firebaseAuth) {
        this.activity = activity;
        this.context = context;
        this.firebaseAuth = firebaseAuth;

        // The web client id comes from resources and goes into the sign-in options as the server
        // client id; with the fourth options argument set to true, it requests an ID token for
        // that client.
        String webClientId = context.getResources().getString(R.string.default_web_client_id);
        // A HashSet keeps each scope only once, whatever order they are added in.
        HashSet scopes = new HashSet<>();
        HashMap extensions = new HashMap<>();
        K_2.e(webClientId);
        scopes.add(GoogleSignInOptions.n);
        scopes.add(GoogleSignInOptions.o);
        // When scope r is present, q is removed before p is added, so the two are never requested
        // together.
        if (scopes.contains(GoogleSignInOptions.r)) {
            Scope conflictingScope = GoogleSignInOptions.q;
            if (scopes.contains(conflictingScope)) {
                scopes.remove(conflictingScope);
            }
        }
        scopes.add(GoogleSignInOptions.p);
        // The options constructor takes a list, so the set is copied; the order then follows
        // HashSet iteration and is not fixed.
        ArrayList scopeList = new ArrayList<>(scopes);
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions(3, scopeList, null, true, false,
                false, webClientId, null, extensions, null);
        com.google.android.gms.common.api.Api googleSignInApi = E1.a_2.a;
        o_2 exceptionMapper = new o_2(2);
        Looper looper = Looper.getMainLooper();
        // The API settings carry the main looper, so callbacks from the client are delivered on
        // the UI thread.
        com.google.android.gms.common.api.k_2 apiSettings
        = new com.google.android.gms.common.api.k_2(exceptionMapper, looper);
        googleSignInClient =
                new J1.a_2(context,
                        null,
                        googleSignInApi,
                        googleSignInOptions,
                        apiSettings);

        // The Apple bundle is filled from the default auth instance, not the field passed to this
        // constructor.
        FirebaseAuth firebaseAuth2 = FirebaseAuth.getInstance();
        K_2.e("apple.com");
        K_2.h(firebaseAuth2);
        l1.d_2 appleProvider = new l1.d_2();
        Bundle providerParams = new Bundle();
        // The empty bundle is attached to the provider before being filled, so every key written
        // below ends up in the provider's extras.
        appleProvider.a = providerParams;
        Bundle customParams = new Bundle();
        appcore.AppInstance firebaseApp = firebaseAuth2.a;
        firebaseApp.a();
        // The API key and app name are read from the app behind the auth instance, so the sign-in
        // activity knows which project and app to report to.
        providerParams.putString("com.google.firebase.auth.KEY_API_KEY", firebaseApp.c_2.a);
        providerParams.putString("com.google.firebase.auth.KEY_PROVIDER_ID", "apple.com");
        providerParams.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", customParams);
        providerParams.putString("com.google.firebase.auth.internal.CLIENT_VERSION", zzaed.zza().zzb());
        String tenantId = null;
        // The tenant id is copied while holding the instance's lock object h, so the value read is
        // not torn by a concurrent change.
        synchronized (firebaseAuth2.h) {
            tenantId = firebaseAuth2.i;
        }
        providerParams.putString("com.google.firebase.auth.KEY_TENANT_ID", tenantId);
        appcore.AppInstance firebaseApp2 = firebaseAuth2.a;
        firebaseApp2.a();
        providerParams.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", firebaseApp2.b_2);
        // The custom auth domain is explicitly set to null.
        providerParams.putString("com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN", null);
        appleAuthProvider = appleProvider;
        AbstractCollection appleScopes = new ScopeList();
        appleScopes.add("email");
        appleScopes.add("name");
        // Bundle.putStringArrayList needs an ArrayList, so the email and name scopes are copied
        // out of the ScopeList.
        ArrayList arrayList = new ArrayList(appleScopes);
        appleAuthProvider.a.putStringArrayList("com.google.firebase.auth.KEY_PROVIDER_SCOPES",
                arrayList);
        // Billing is created last; billingSession is the helper's own client, which
        // _fn_inAppPurchase later uses.
        billingHelper = new common.InAppPurchase(context);
        billingSession = billingHelper.billingClient;
    }

    /**
     * View.post queues the Runnable built by JsMessage.create on the WebView's UI thread, so this
     * can be called from any thread, including the JavaScript bridge thread; it needs
     * MainActivity.webView to be set.
     */
    public static void sendResponse(String name, JsonObject response) {
        MainActivity.webView.post(
                JsMessage.create(name, response));
    }

    /**
     * Only the exact strings "google", "facebook" and "apple" match; any other value falls through
     * the switch and nothing happens. Each branch only starts an external flow, and its result
     * arrives later.
     */
    public final void signInWithProvider(String provider) {
        switch (provider) {
            case "google": {
                J1.a_2 client = googleSignInClient;
                Context applicationContext = client.getApplicationContext();
                int implementation = client.c();
                Intent signInIntent;
                // The switch subtracts one from c(): a value of 3 reaches case 2 (fallback intent
                // with the APPAUTH action), 4 reaches case 3 (plain intent), and any other value,
                // for example 1, gets the NO_IMPL action.
                switch (implementation - 1) {
                    case 2: {
                        GoogleSignInOptions apiOptions = (GoogleSignInOptions) client.getApiOptions();
                        K1.h_2.a.a("getFallbackSignInIntent()", new Object[0]);
                        signInIntent = K1.h_2.a(applicationContext, apiOptions);
                        signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    }
                    case 3:
                        signInIntent = K1.h_2.a(applicationContext,
                                (GoogleSignInOptions) client.getApiOptions());
                        break;
                    default: {
                        GoogleSignInOptions apiOptions = (GoogleSignInOptions) client.getApiOptions();
                        K1.h_2.a.a("getNoImplementationSignInIntent()", new Object[0]);
                        signInIntent = K1.h_2.a(applicationContext, apiOptions);
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                    }
                }
                // The result returns to the activity under RC_SIGN_IN, and that is where the
                // Google account is read.
                activity.startActivityForResult(signInIntent, MainActivity.RC_SIGN_IN);
                break;
            }
            case "facebook": {
                u_2 loginManager = u_2.a();
                MainActivity loginActivity = activity;
                // The read permissions are fixed here; any permission for which u_2.b is true
                // throws before a request is built, with a message naming that permission.
                Collection permissions = Arrays.asList(new String[]{"email", "public_profile"});
                if (permissions != null) {
                    for (String permission : (Collection<String>) permissions) {
                        if (u_2.b(permission)) {
                            String message = n_2.g("Cannot pass a publish or manage permission (", permission,
                                    ") to a request for read authorization");
                            throw new com.facebook.j_2(message);
                        }
                    }
                }
                // The permissions go into an unmodifiable HashSet, which also removes duplicates
                // before they go into the login request.
                Set permissionSet = Collections.unmodifiableSet(permissions != null ? new HashSet<>(permissions)
                        : new HashSet<>());
                V1.b.L();
                String applicationId = com.facebook.p_2.c_2;
                // A random UUID gives each login request its own auth id.
                String authId = UUID.randomUUID().toString();
                j1.m_2 loginRequest = new j1.m_2(permissionSet, applicationId, authId);
                // Field f is filled from com.facebook.a_2.b() and is logged below as
                // isReauthorize.
                loginRequest.f = com.facebook.a_2.b();
                V1.b.D(loginActivity, "activity");
                D loginLogger = t_2.a(loginActivity);
                // Logging is optional: with no logger, or if building the extras JSON fails, login
                // still continues, because the JSONException is swallowed.
                if (loginLogger != null) {
                    Bundle bundle = D.n(loginRequest.e);
                    try {
                        JSONObject extras = new JSONObject();
                        extras.put("login_behavior", "NATIVE_WITH_FALLBACK");
                        extras.put("request_code", e0.a_2.e(1));
                        extras.put("permissions", TextUtils.join(",", loginRequest.b));
                        extras.put("default_audience", e0.a_2.u(loginRequest.c));
                        extras.put("isReauthorize", loginRequest.f);
                        String facebookVersion = (String) loginLogger.c_2;
                        if (facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion);
                        }
                        bundle.putString("6_extras", extras.toString());
                    } catch (JSONException ignored) {
                    }
                    K1.i_2 eventLogger = (K1.i_2) loginLogger.a;
                    // The start event is only sent when G_2.a() is true.
                    if (G_2.a()) {
                        ((V0.o_2) eventLogger.b_2).e("fb_mobile_login_start", bundle);
                    }
                }
                // The result callback is stored under the request code while holding the class
                // lock; if a callback is already registered for that code it is kept, so repeated
                // logins do not replace it.
                int requestCode = e0.a_2.e(1);
                s_2 loginCallback = new s_2();
                synchronized (common.ResultCallbacks.class) {
                    HashMap callbacks = common.ResultCallbacks.appCallbacks;
                    if (!callbacks.containsKey(requestCode)) {
                        callbacks.put(requestCode, loginCallback);
                    }
                }
                // An explicit intent to FacebookActivity carries the parcelled request inside a
                // bundle extra under the fragment request key.
                Intent loginIntent = new Intent();
                V1.b.L();
                loginIntent.setClass(com.facebook.p_2.h, FacebookActivity.class);
                loginIntent.setAction(e0.a_2.v(loginRequest.a));
                Bundle requestBundle = new Bundle();
                requestBundle.putParcelable("request", loginRequest);
                loginIntent.putExtra("com.facebook.LoginFragment:Request", requestBundle);
                V1.b.L();
                // The activity is resolved before it is started; on success, break leaves the
                // switch, and only an unresolvable intent or an ActivityNotFoundException reaches
                // the failure path below.
                if (com.facebook.p_2.h.getPackageManager().resolveActivity(loginIntent, 0) != null) {
                    try {
                        loginActivity.startActivityForResult(loginIntent, e0.a_2.e(1));
                        break;
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                com.facebook.j_2 failure = new com.facebook.j_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                // The failure is reported through u_2.c with the request, then thrown, so it
                // unwinds through postMessage into the JavaScript bridge call.
                u_2.c(loginActivity, 3, null, failure, false, loginRequest);
                throw failure;
            }
            case "apple": {
                // The holder keeps a pending task (a) and the time it was stored (b); a recent
                // pending task gets listeners 16 and 17 attached instead of a new flow being
                // started.
                p_2 pendingResultHolder = firebaseAuth.o.a;
                Task pendingTask = null;
                // A pending result is only reused within an hour.
                if (System.currentTimeMillis() - pendingResultHolder.b < 3600000L)
                    pendingTask = pendingResultHolder.a;

                if (pendingTask != null) {
                    pendingTask
                        .addOnSuccessListener(new CallbackDispatcher(16))
                        .addOnFailureListener(new CallbackDispatcher(17));
                } else {
                    Log.d("ContentValues", "pending: null");
                    FirebaseAuth auth = firebaseAuth;
                    K_2.h(activity);
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    a0.b installCaller = auth.o.b_2;
                    Task onSuccessTask;
                    // Flag b_2 marks a flow that is already running: while it is set, a second
                    // call gets an already failed task with status 17057 instead of a second
                    // sign-in activity.
                    if (installCaller.b_2) {
                        onSuccessTask = Tasks.forException(
                                zzadr.zza(new Status(17057, null, null, null)));
                    } else {
                        // The receiver is registered for the auth result action before the
                        // activity starts, so the result broadcast cannot arrive while nothing is
                        // listening; it completes the task source that the listeners wait on.
                        v2.l_2 authReceiver = new v2.l_2(installCaller, activity, taskCompletionSource, auth);
                        installCaller.c_2 = authReceiver;
                        broadcast.LocalBroadcasts.getInstance(activity).registerReceiver(authReceiver, new IntentFilter(
                                "com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT"));
                        installCaller.b_2 = true;
                        Context applicationContext2 = activity.getApplicationContext();
                        K_2.h(applicationContext2);
                        // The app name is written with commit, which is synchronous, so it is on
                        // disk before the app goes to the background for the sign-in activity.
                        SharedPreferences.Editor edit = applicationContext2.
                                getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper",
                                        Context.MODE_PRIVATE).edit();
                        appcore.AppInstance firebaseApp3 = auth.a;
                        firebaseApp3.a();
                        edit.putString("firebaseAppName", firebaseApp3.b_2);
                        edit.commit();
                        // The intent is explicit and limited to this package, and it carries the
                        // Apple provider bundle as extras.
                        Intent intent2 = new Intent("com.google.firebase.auth.internal.NONGMSCORE_SIGN_IN");
                        intent2.setClass(activity, GenericIdpActivity.class);
                        intent2.setPackage(activity.getPackageName());
                        intent2.putExtras(appleAuthProvider.a);
                        activity.startActivity(intent2);
                        onSuccessTask = taskCompletionSource.getTask();
                    }
                    // A fresh flow reports through dispatchers 18 and 19, unlike the reused
                    // pending task, which uses 16 and 17.
                    onSuccessTask
                            .addOnSuccessListener(new CallbackDispatcher(18))
                            .addOnFailureListener(new CallbackDispatcher(19));
                }

                break;
            }
        }
    }

    /**
     * Ends every provider session in turn: the default auth instance, the Google client, two
     * Facebook SDK holders reset with null, and then express login is turned off in the login
     * manager's preferences. Each malformed _fn_signIn request also calls this before it replies.
     */
    public final void signOut() {
        FirebaseAuth.getInstance().d();
        googleSignInClient.signOut();
        u_2 loginManager = u_2.a();
        com.facebook.f_2.b().g(null, true);
        D.l().s(
                null, true);
        SharedPreferences.Editor edit = loginManager.a.edit();
        edit.putBoolean("express_login_allowed", false);
        // apply writes the preference asynchronously, so signOut returns without waiting for the
        // disk.
        edit.apply();
    }

    @JavascriptInterface
    public void postMessage(String functionDataString) {
        TypeToken typeToken = TypeToken.get(JsonObject.class);
        JsonObject functionData;
        if (functionDataString == null) {
            functionData = null;
        } else {
            JsonReader jsonReader = new JsonReader(new StringReader(functionDataString));
            Object parsed;
            jsonReader.setLenient(true);
            // The flag tells an empty input apart from a cut-off one: for "" the first peek throws
            // EOFException while isEmpty is still true, so parsed becomes null; for "{\"fn\":" the
            // EOF comes after peek and is rethrown as JsonSyntaxException.
            boolean isEmpty = true;
            try {
                jsonReader.peek();
                isEmpty = false;
                parsed = gson.getAdapter(typeToken).read(jsonReader);
            } catch (EOFException e) {
                // An empty document parses to null.
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
                parsed = null;
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                throw new AssertionError("AssertionError (GSON 2.10.1): " + e.getMessage(), e);
            } finally {
                // Strict mode is restored before the trailing check, so any text after the object,
                // as in "{}x", makes peek fail or return something other than END_DOCUMENT, and
                // the call throws.
                jsonReader.setLenient(false);
            }
            try {
                if (parsed != null && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            functionData = (JsonObject) parsed;
        }

        // Every message needs a string "fn"; "params" is cast to an object, and the branches below
        // read their fields from it.
        String functionName = functionData.get("fn").getAsString();

        JsonObject params = (JsonObject) functionData.get("params");

        switch (functionName) {
            case "_fn_signIn": {
                // The type is matched with contains, in this order: "login_email" first, then
                // "forget_pass", then "create_email"; so "create_email" falls through the first
                // two tests and reaches the third. Any other type goes to signInWithProvider,
                // which only acts on exact provider names.
                if (params.has("type")) {
                    // email
                    if(params.get("type").getAsString().contains("login_email")) {
                        if(params.has("data")) {
                            /* firebase sign in with email:password"*/
                            JsonObject data = (JsonObject) params.get("data");

                            String email = data.get("email").getAsString();
                            String password = data.get("password").getAsString();

                            FirebaseAuth auth = firebaseAuth;
                            K_2.e(email);
                            K_2.e(password);

                            String tenantId = auth.i;
                            // The sign-in task is built with the tenant id read from the auth
                            // instance and reports to AuthCompleteListener in mode 0.
                            Task signInTask = new u2.D(auth, email, false, null, password, tenantId).Z(auth, tenantId, auth.l);

                            AuthCompleteListener authCompleteListener = new AuthCompleteListener(this, 0);

                            // The activity-scoped overload removes this listener when the activity
                            // stops, so a result that arrives after that is not delivered here.
                            signInTask
                                    .addOnCompleteListener(activity, authCompleteListener);
                        } else {
                            // Missing data is answered with an error object holding a "text" field
                            // under "_fn_signIn", after signing out so no earlier session remains.
                            JsonObject response = new JsonObject();
                            JsonObject errorObject = new JsonObject();
                            errorObject.addProperty("text",
                                    "login_email data was expected as -> params: type: email, data: email, password");

                            response.add("error", errorObject);
                            signOut();
                            sendResponse("_fn_signIn", response);
                        }

                    }
                    else if(params.get("type").getAsString().contains("forget_pass")) {
                        if(params.has("data")) {
                            /* firebase reset password with email */
                            JsonObject data = (JsonObject) params.get("data");

                            String email = data.get("email").getAsString();

                            FirebaseAuth auth = firebaseAuth;
                            K_2.e(email);

                            // The action code settings are built with field k set to 1 before the
                            // reset task is created.
                            u2.a_2 actionCodeSettings = new u2.a_2(new p0.f_2(13));
                            actionCodeSettings.k = 1;

                            Task task = new H_2(auth, email, actionCodeSettings, 1).Z(auth, auth.i, auth.k);
                            // The reset result is left to CallbackDispatcher(20); this branch
                            // sends no reply itself.
                            task.addOnCompleteListener(new CallbackDispatcher(20));


                        } else {
                            JsonObject response = new JsonObject();
                            JsonObject errorObject = new JsonObject();
                            errorObject.addProperty("text",
                                    "forget data was expected as -> params: type: email, data: email");

                            response.add("error", errorObject);
                            signOut();
                            sendResponse("_fn_signIn", response);
                        }

                    }
                    else if(params.get("type").getAsString().contains("create_email")) {
                        if(params.has("data")) {
                            /* firebase create user with email-password */
                            JsonObject data = (JsonObject) params.get("data");

                            String email = data.get("email").getAsString();
                            String password = data.get("password").getAsString();

                            FirebaseAuth firebaseAuth2 = firebaseAuth;
                            K_2.e(email);
                            K_2.e(password);

                            // Account creation reports to AuthCompleteListener in mode 1, and this
                            // listener is not tied to the activity.
                            Task task = new H_2(firebaseAuth2, email, password, 2).Z(firebaseAuth2, firebaseAuth2.i, firebaseAuth2.m);
                            task.addOnCompleteListener(new AuthCompleteListener(this, 1));


                        } else {
                            JsonObject response = new JsonObject();
                            JsonObject errorObject = new JsonObject();
                            errorObject.addProperty("text",
                                    "create data was expected as -> params: type: email, data: email, password");

                            response.add("error", errorObject);
                            signOut();
                            sendResponse("_fn_signIn", response);
                        }

                    }
                    else {
                        signInWithProvider(params.get("type").getAsString());
                    }

                } else {
                    // A request without a type is refused the same way as missing data: sign out,
                    // then an error object with "text" under "_fn_signIn".
                    JsonObject response = new JsonObject();
                    JsonObject errorObject = new JsonObject();
                    errorObject.addProperty("text",
                            "login type was expected as -> params: type: facebook|google|apple|email");

                    response.add("error", errorObject);
                    signOut();
                    sendResponse("_fn_signIn", response);
                }

                break;
            }
            case "_fn_signOut": {
                signOut();
                break;
            }
            case "_fn_share": {
                // An empty string is replaced with a fixed message, so the chooser is never opened
                // with blank text.
                if (params.has("text")) {
                    String textToShare = params.get("text").getAsString();

                    if(textToShare.isEmpty()){
                        textToShare = "Some error in web code. Please Check.";
                    }

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                    sendIntent.setType("text/plain");

                    Intent shareIntent = Intent.createChooser(sendIntent, null);
                    context.startActivity(shareIntent);
                } else {
                    // Unlike _fn_signIn, this error is a plain string under "error" rather than an
                    // object.
                    JsonObject response = new JsonObject();
                    response.addProperty("error",
                            "text to share was expected as -> params: text: text to share");

                    sendResponse("_fn_share", response);
                }
                break;
            }
            case "_fn_nativeVersion": {
                JsonObject response = new JsonObject();
                // The version is a constant in this method, so it changes only when this line
                // does.
                response.addProperty("version", "1.3.3");

                sendResponse("_fn_nativeVersion", response);
                break;
            }
            case "_fn_matchPopup": {
                if (params.has("matchId")) {
                    String matchId = params.get("matchId").getAsString();

                    // An empty matchId is ignored and the page gets no reply.
                    if (!matchId.isEmpty()) {
                        int sdkVersion = android.os.Build.VERSION.SDK_INT;
                        if (sdkVersion >= android.os.Build.VERSION_CODES.N) {
                            // Without overlay permission, the id is saved in the static
                            // MainActivity.matchId before the settings screen opens under request
                            // code 1222, so it is still there when the result comes back; with
                            // permission, the service gets the id as the "match_id" extra.
                            if (!Settings.canDrawOverlays(context)) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + context.getPackageName()));
                                MainActivity.matchId = matchId;
                                activity.startActivityForResult(intent, 1222);
                            } else {
                                // code run when permission granted
                                Intent serviceIntent = new Intent(context, FloatingWidgetService.class);
                                serviceIntent.putExtra("match_id", matchId);
                                context.startService(serviceIntent);
                            }
                        } else {
                            // Devices below API level N only see a toast, and nothing is sent back
                            // to the page.
                            Toast.makeText(context, "This feature is not supported in this device",
                                    Toast.LENGTH_SHORT)
                               .show();
                        }
                    }

                } else {
                    JsonObject response = new JsonObject();
                    response.addProperty("error",
                            "matchId was expected as -> params: matchId: 1234");

                    sendResponse("_fn_matchPopup", response);
                }
                break;
            }
            case "_fn_voiceText": {
                Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                try {
                    // The recognized speech comes back as an activity result under request code
                    // 23.
                    activity.startActivityForResult(speechIntent,
                            23);
                } catch (ActivityNotFoundException error) {
                    // This error uses a boolean "error" with a separate "errorText" and is sent
                    // through MainActivity.jsBridge rather than this instance.
                    JsonObject response = new JsonObject();

                    response.addProperty("error", Boolean.TRUE);
                    response.addProperty(
                            "errorText",
                            "Google Voice Recognizer not found.");

                    MainActivity.jsBridge.sendResponse("_fn_voiceText", response);
                }

                break;
            }
            case "_fn_location": {
                // When fine location is already granted, the bound service is asked for a location
                // at once and the permission flow below is skipped.
                if (z.g_2.a(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    context.serviceConnection.service.requestLocation();
                    break;
                }
                int sdkVersion = android.os.Build.VERSION.SDK_INT;
                MainActivity requestActivity = this.activity;
                String permission = "android.permission.ACCESS_FINE_LOCATION";
                boolean showRationale;
                String notificationPermission = "android.permission.POST_NOTIFICATIONS";

                // The rationale check is done by a different helper depending on the SDK level,
                // and its answer only controls whether a toast is shown first.
                if (sdkVersion < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(notificationPermission, permission)) {
                    showRationale = false;
                } else if (sdkVersion >= Build.VERSION_CODES.S_V2) {

                    showRationale = y.c.a(requestActivity, permission);
                } else if (sdkVersion == Build.VERSION_CODES.S) {
                    showRationale = y.b.b(requestActivity, permission);
                } else {
                    showRationale = y.a_2.c(requestActivity, permission);
                }

                if(showRationale) {
                    Toast.makeText(context, R.string.permission_rationale,
                                    Toast.LENGTH_SHORT).
                            show();
                }

                // The permission is requested every time this point is reached, under request code
                // 34, so the grant result arrives at the activity.
                y.e.d(
                        requestActivity,
                        new String[] {"android.permission.ACCESS_FINE_LOCATION"},
                        34);

                break;
            }
            case "_fn_openUrlExternal": {
                // "url" is read without a has check, so it is required here.
                String urlToOpen = params.get("url").getAsString();

                MainActivity.openCustomTab(context, urlToOpen);

                break;
            }
            case "_fn_notificationToken": {
                FirebaseMessaging fmi;
                // The messaging instance is fetched while holding the class lock, for the app
                // returned by appcore.AppInstance.d().
                synchronized (FirebaseMessaging.class) {
                    fmi = FirebaseMessaging.getInstance(appcore.AppInstance.d());
                }
                TaskCompletionSource taskCompletionSource;

                Task tokenTask;
                taskCompletionSource = new TaskCompletionSource();
                n2.a_2 tokenRunnable = new n2.a_2(fmi,   taskCompletionSource, 8);
                // The token work runs on the instance's executor g and completes the task source;
                // CallbackDispatcher(21) handles the outcome off this thread.
                fmi.g.execute(tokenRunnable);

                tokenTask = taskCompletionSource.getTask();

                tokenTask.addOnCompleteListener(new CallbackDispatcher(21));
                break;
            }
            case "_fn_inAppPurchase": {
                // Without a planId nothing is started and the page gets no reply.
                if (params.has("planId")) {
                    Log.d("ContentValues", "postMessage: " + params.get("planId").getAsString());
                    String planId = params.get("planId").getAsString();
                    // The helper, its client and the plan id are wrapped together and passed to
                    // the client's f method.
                    billingSession.f(new D(billingHelper, billingSession, planId));
                }

                break;
            }
            default: {
                JsonObject response = new JsonObject();
                response.addProperty("error",
                        "The function you are trying to call is not defined on the native side.");
                // Unknown names are answered under "_fn_not_defined", not under the name the page
                // called, so the page has to listen for that name.
                sendResponse("_fn_not_defined", response);

                break;
            }
        }


    }
}
