/*
 * Hosts the app's web view, loads a page from the configured server and routes device features
 * back to the page through a JavaScript bridge object. onCreate picks the start URL from the
 * launch intent's data, a notification URL extra, a floating-widget match id or a widget flag. It
 * then sets up the web view, its clients and cookies before loading that URL. onActivityResult
 * sends results of other activities to the chrome client, the overlay check, Google sign-in,
 * speech recognition or registered callbacks, chosen by request code. The web view, bridge, cookie
 * manager, current user and match id are static fields shared by every instance of the activity. A
 * service stays bound from onStart to onStop, and the broadcast receiver stays registered from
 * onResume to onPause.
 */
package com.zendevan.app;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.emoji2.text.o_2;

import auth.GoogleCredential;
import auth.SignedInUser;

import broadcast.LocalBroadcasts;

import callbacks.CompletionHandler;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.JsonObject;

import common.InAppPurchase;
import common.ResultCallbacks;

import connection.ServiceConnector;

import handlers.PurchasesListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.recaptcha.TaskDispatcher;

import purchases.PurchasesQuery;

import startup.AppStartup;

import support.SignInResults;

import tabs.TabIntentBuilder;

import util.ResultCallback;

import web.AppService;
import app.auth.AppWebViewClient;
import app.auth.FullscreenChromeClient;
import app.auth.LocationReceiver;
import app.auth.WebAuthBridge;

import widget.RefreshLayout;

public class MainActivity extends Activity {
    /**
     * Request code for the Google sign-in activity; onActivityResult matches it to read the
     * returned account and pass its token on.
     */
    public static final int RC_SIGN_IN = 9001;

    public static WebView webView;
    /**
     * Match id parsed by the last call to openFloatingWidgetFromUrl; it is kept so the
     * overlay-permission result (code 1222) can still start the widget service with it.
     */
    public static String matchId;
    public FirebaseAuth firebaseAuth;
    public static SignedInUser currentUser;
    public static WebAuthBridge jsBridge = null;
    public static CookieManager cookieManager;
    public FullscreenChromeClient chromeClient;
    public AlertDialog dialog;
    public LocationReceiver broadcastReceiver;
    /**
     * Request-code-to-callback table that onActivityResult checks for unmatched codes before the
     * app-wide lookup.
     */
    public static final ResultCallbacks resultHandlers = new ResultCallbacks();
    public String homeUrl;
    public RefreshLayout swipeRefresh;

    /**
     * Bound in onStart and unbound in onStop; onRequestPermissionsResult uses its service field to
     * request a location.
     */
    public final ServiceConnector serviceConnection = new ServiceConnector(this,2);

    public MainActivity() {
    }

    /**
     * Opens url, preferring an app that handles it natively. Browsers are found by resolving a
     * view intent for a generic web URL, and those that also expose the custom tabs service are
     * collected separately. If some non-browser app resolves url, the intent launches with no
     * package so the system can route to it. Otherwise the first custom-tabs browser is pinned,
     * and with neither it launches unpinned.
     */
    public static void openCustomTab(Context context, String url) {
        final int CUSTOM_TAB_TOOLBAR_COLOR = Color.parseColor("#f05f40");
        TabIntentBuilder builder = new TabIntentBuilder();
        w_2 customTabsIntent = builder.build();
        builder.shareState = 1;
        Intent intent = builder.intent;
        intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(context,
                android.R.anim.fade_in, android.R.anim.fade_out);
        builder.activityOptions = options;
        intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", options.toBundle());
        // OR-ing in 0xff000000 forces full alpha; a six-digit hex such as f05f40 already parses
        // opaque, so the value stays 0xfff05f40.
        builder.colorScheme.toolbarColor = CUSTOM_TAB_TOOLBAR_COLOR | 0xff000000;
        String packageName = "";
        HashSet<String> customTabsPackagesList = new HashSet<>();
        HashSet<String> browserPackagesList = new HashSet<>();
        HashSet<String> urlApp = new HashSet<>();
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> browserPackages = pm.queryIntentActivities(new Intent().setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("http://www.google.com")), 0);
        List<ResolveInfo> urlPackages = pm.queryIntentActivities(new Intent().setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse(url)), 0);

        for (ResolveInfo ri : browserPackages) {
            browserPackagesList.add(ri.activityInfo.packageName);
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(ri.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                customTabsPackagesList.add(ri.activityInfo.packageName);
            }
        }
        for (ResolveInfo ri : urlPackages) {
            urlApp.add(ri.activityInfo.packageName);
        }
        // Leaves only handlers that are not general browsers, such as a site's own app; if url
        // resolves only to browsers, the set ends up empty.
        urlApp.removeAll(browserPackagesList);
        Log.d(TAG, "getRequiredPackages: Browser List : " +browserPackagesList);
        Log.d(TAG, "getRequiredPackages: Native List : " + urlApp);
        Log.d(TAG, "getRequiredPackages: Custom Tabs List : "+ customTabsPackagesList);
        if (!urlApp.isEmpty()) {
            customTabsIntent.f(context, Uri.parse(url));
        } else if (!customTabsPackagesList.isEmpty()) {
            // HashSet iteration order is unspecified, so which browser is chosen is not fixed when
            // several support custom tabs.
            packageName = customTabsPackagesList.iterator().next();
            customTabsIntent.b_2.setPackage(packageName);
            customTabsIntent.f(context, Uri.parse(url));
        } else {
            customTabsIntent.f(context, Uri.parse(url));
        }
    }

    /**
     * Wraps the token in a credential with no second token and passes it to firebaseAuth; the
     * outcome goes to the completion handler, whose listener is scoped to this activity by
     * addOnCompleteListener(this, ...).
     */
    public final void authenticateWithIdToken(String idToken) {
        Log.d(TAG, "firebaseAuthWithGoogle: idToken received");
        GoogleCredential credential = new GoogleCredential(idToken, null);
        Log.d(TAG, "firebaseAuthWithGoogle: " + GoogleAuthProvider.PROVIDER_ID);

        Log.d(TAG, "firebaseAuthWithGoogle: " + GoogleAuthProvider.PROVIDER_ID);
        firebaseAuth.c(credential).addOnCompleteListener(this, new CompletionHandler(this,29));
    }
    /**
     * Starts the floating widget only when url's query has o=1, e.g. ...?o=1&matchid=42 starts it
     * with match_id 42. matchId is overwritten on every call, even when o is absent. On API 24 and
     * up without the draw-overlays permission, it opens the settings screen with code 1222 and
     * onActivityResult finishes the start. Below API 24 it shows a toast instead.
     */
    public final void openFloatingWidgetFromUrl(String url) {
        Intent i = new Intent(this, FloatingWidgetService.class);
        Uri uri = Uri.parse(url);
        String open = uri.getQueryParameter("o");
        matchId = uri.getQueryParameter("matchid");
        if (open != null && open.equals("1")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent myIntent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(myIntent, 1222);
                } else {
                    i.putExtra("match_id", matchId);
                    startService(i);
                }
            } else {
                Toast.makeText(MainActivity.this, "This feature is not supported in this device", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 carries the web view's file chooser result
        if (requestCode == 1) {
            chromeClient.onActivityResult(requestCode, resultCode, intent);
        }

        // This chain is separate from the code-1 check above, so code 1 also falls through to the
        // callback lookup in the final else. For 1222 the result code is not used; the permission
        // is checked again and the widget is started with the saved matchId.
        if(requestCode == 1222){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(MainActivity.this,"Please provide display over other apps permission",Toast.LENGTH_SHORT).show();
                }else{
                    Intent i = new Intent(this, FloatingWidgetService.class);
                    i.putExtra("match_id", matchId);
                    startService(i);
                }
            } else {
                Toast.makeText(MainActivity.this, "This feature is not supported in this device", Toast.LENGTH_SHORT).show();
            }
        }

        else if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when sign-in failed or was cancelled. The catch signs
            // the bridge out and sends {"error":{"text":...}} to the page's _fn_signIn handler.
            Task<GoogleSignInAccount> task = SignInResults.accountFromIntent(intent);
            try {
                GoogleSignInAccount acct = task.getResult(ApiException.class);
                String idToken = acct.b;
                authenticateWithIdToken(idToken);
            } catch (ApiException e) {
                Log.d("G", "Google sign in failed", e);
                JsonObject obj = new JsonObject();
                JsonObject parse = new JsonObject();
                parse.addProperty("text", "Google Sign In canceled.");
                obj.add("error", parse);
                jsBridge.signOut();
                jsBridge.sendResponse("_fn_signIn", obj);
            }
        }
        else if (requestCode == 23) {
            // A cancelled recognition sends nothing back to the page. Only the first candidate is
            // forwarded, and an empty or missing list sends the object with "error": true and no text.
            if (resultCode == RESULT_OK && null != intent) {
                ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                JsonObject obj = new JsonObject();
                if (result == null || result.size() == 0) {
                    obj.addProperty("error", true);
                } else {
                    obj.addProperty("text", result.get(0));
                    obj.addProperty("error", false);
                }
                jsBridge.sendResponse("_fn_voiceText", obj);
            }
        }
        else {
            // Codes not matched above try the activity's table, then the app-wide one; if neither
            // has a callback, the result is dropped.
            ResultCallback bindedResultCallback = resultHandlers.callbacks.get(requestCode);
            if (bindedResultCallback != null) {
                bindedResultCallback.onActivityResult(resultCode, intent);
            } else {
                // Fall back to the callbacks registered for the whole app
                bindedResultCallback = ResultCallbacks.getBindedResultCallback(requestCode);
                if (bindedResultCallback != null) {
                    bindedResultCallback.onActivityResult(resultCode, intent);
                }
            }
        }
    }

    /**
     * JavaScript must be enabled so page script can call the androidNative bridge added below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        String baseUrl = "https://" + getResources().getString(R.string.hd_server_address) + "/";
        homeUrl = baseUrl + getResources().getString(R.string.hd_server_home_endpoint);

        AppStartup.init(this);

        broadcastReceiver = new LocationReceiver();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("applicationOpened",null);
        firebaseAuth = FirebaseAuth.getInstance();
        jsBridge = new WebAuthBridge(MainActivity.this, this, firebaseAuth);

        // Asynchronously queries existing purchases of type "subs"; the result goes to the
        // listener, not back into onCreate.
        InAppPurchase  inAppPurchase = new InAppPurchase(this);
        o_2 queryBuilder = new o_2();
        queryBuilder.a = "subs";
        PurchasesQuery queryPurchasesParams = new PurchasesQuery(queryBuilder);
        PurchasesListener purchasesListener = new PurchasesListener(inAppPurchase, 6);
        inAppPurchase.billingClient.queryPurchasesAsync(queryPurchasesParams, purchasesListener);

        Log.d("SUBS_LIST","");

        swipeRefresh =  findViewById(R.id.swipeRefresh);
        webView =  findViewById(R.id.webView);
        cookieManager = CookieManager.getInstance();
        String url = homeUrl;
        Intent intent = getIntent();
        Log.d(TAG, "onCreate: " + url);

        if(intent != null) {
            Uri data = intent.getData();

            if (data != null) {
                // Deep links outside the app's server are ignored, and the home URL is kept.
                if (isAppUrl(data.toString(), baseUrl)) {
                    url = data.toString();
                }
                Log.d("OnReceiveIntent", "onCreate: getIntent Data " + url);
            } else {
                Bundle get = intent.getExtras();
                if (get != null && get.getString("urlFromNotification") != null) {
                    if (isAppUrl(get.getString("urlFromNotification"), baseUrl)) {
                        url = get.getString("urlFromNotification");
                    }
                    else if(get.getString("urlFromNotification").contains("https://")){
                        url = homeUrl;
                    }else {
                        url = homeUrl + get.getString("urlFromNotification");
                    }
                } else if (get != null && get.getString("match_idFromFloating") != null) {
                    // For example, id 42 gives homeUrl + "/cricket/cric/match/42".
                    url = homeUrl+"/cricket/cric/match/" + get.getString("match_idFromFloating");
                }
                else if(get != null && get.getBoolean("openFromWidget")){
                    url = homeUrl+"?quickSearch=true";
                }
            }
            // Runs on whichever URL was chosen, so a start URL carrying o=1 also starts the
            // floating widget.
            openFloatingWidgetFromUrl(url);
        }

        webView.setBackgroundColor(Color.parseColor("#f05f40"));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.getAllowContentAccess();
        webSettings.setAllowFileAccess(true);
        webSettings.setUserAgentString("appClient/1.0 "+ System.getProperty("http.agent"));
        Log.d(TAG, "USER1: appClient/1.0 "+System.getProperty("http.agent"));
        cookieManager.setAcceptCookie(true);
        // The far-future Expires makes these cookies persistent rather than session-only.
        cookieManager.setCookie("https://dev.site-one.example", "allow_hd_dev=1;Expires=Fri, 01 Jan 9999 00:00:00 GMT");
        cookieManager.setCookie("https://dev.site-two.example", "allow_10q_dev=1;Expires=Fri, 01 Jan 9999 00:00:00 GMT");

        webView.setWebViewClient(new AppWebViewClient(this, getResources().getString(R.string.hd_server_address)));

        FrameLayout container = findViewById(R.id.view_container);
        // The chrome client gets the activity and the container before it is installed;
        // onActivityResult passes it the code-1 results.
        chromeClient = new FullscreenChromeClient();
        chromeClient.activity = this;
        chromeClient.container = container;
        webView.setWebChromeClient(chromeClient);

        // Page script sees jsBridge as the global object androidNative; this activity sends
        // results back to the page through its sendResponse.
        webView.addJavascriptInterface(jsBridge,"androidNative");

        // When the activity is recreated, onRestoreInstanceState restores the page, so the first
        // load is skipped here.
        if (savedInstanceState == null) {
            webView.loadUrl(url);
        }
        swipeRefresh.setOnRefreshListener(new TaskDispatcher(this,1));
        swipeRefresh.setColorSchemeColors(Color.parseColor("#f05f40"));
    }

    private static boolean isAppUrl(String url, String baseUrl) {
        if (url == null) {
            return false;
        }
        return url.regionMatches(true, 0, baseUrl, 0, baseUrl.length())
                || url.equalsIgnoreCase(baseUrl.substring(0, baseUrl.length() - 1));
    }

    /**
     * Back walks the web view's history and closes the activity only when there is none; in both
     * cases the key is consumed. Other keys get the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack())
                        webView.goBack();
                    else
                        finish();
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        // Paired with the registration in onResume, so the receiver gets broadcasts only while the
        // activity is in the foreground.
        LocalBroadcasts.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    /**
     * Code 34 is the location permission request. An empty grant array (interaction cancelled) or
     * a denial sends an error object to the page's _fn_location handler. A grant asks the bound
     * service for the location, and no reply is sent from here.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == 34) {
            if (grantResults.length <= 0) {
                Log.i(TAG, "User interaction was cancelled.");
                JsonObject params = new JsonObject();
                params.addProperty("error", true);
                params.addProperty("message","User interaction was cancelled");
                jsBridge.sendResponse("_fn_location",params);
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "getLocation: Asking location from Main Activity");
                serviceConnection.service.requestLocation();
            } else {
                JsonObject params = new JsonObject();
                params.addProperty("error", true);
                params.addProperty("message","Permission Denied. Enable from settings. Please try again!");
                jsBridge.sendResponse("_fn_location",params);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The history and state saved in onSaveInstanceState are restored here, which is why
        // onCreate skips its load when a bundle exists.
        webView.restoreState(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LocalBroadcasts.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("com.zendevan.app.broadcast"));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: Binding service");
        // BIND_AUTO_CREATE creates the service if it is not running; the connection is released in
        // onStop.
        bindService(new Intent(this, AppService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        // currentUser is read from firebaseAuth again on every start.
        currentUser = firebaseAuth.f;
    }

    @Override
    public final void onStop() {
        super.onStop();
        unbindService(serviceConnection);
    }
}
