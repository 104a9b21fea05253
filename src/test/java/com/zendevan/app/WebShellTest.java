/*
 * Checks MainActivity as a web shell around one WebView. It covers which URL loads for each kind
 * of launch Intent, when the overlay service starts or overlay permission is asked for, and how
 * link clicks, load errors, the back key, pull-to-refresh, full-screen video and file choosing
 * behave. It also covers how the script bridge answers page calls. Helpers build launch Intents,
 * read the WebViewClient installed on the shared webView, and send bridge messages through
 * AppHost.post, which returns the reply. Activities and services the shell starts are read back
 * through nextActivity and nextService.
 */
package com.zendevan.app;

import static android.app.Activity.*;
import static android.content.DialogInterface.*;
import static com.zendevan.app.AppHost.*;
import static com.zendevan.app.MainActivity.webView;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.*;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.*;
import android.webkit.*;
import android.widget.FrameLayout;
import common.ResultCallbacks;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import widget.RefreshLayout;

@RunWith(RobolectricTestRunner.class)
public class WebShellTest {
    /**
     * S is the site origin, H its home page, and N the extra key that carries a notification's
     * link.
     */
    private static final String S = "https://dev.site-one.example", H = S + "/home", N = "urlFromNotification";

    private static MainActivity home() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    private static String at(Intent i) {
        start(i);
        return loadedUrl();
    }

    private static Intent view(String u) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(u));
    }

    private static Intent note(String k, String v) {
        return new Intent().putExtra(k, v);
    }

    private static WebViewClient client() {
        return shadowOf(webView).getWebViewClient();
    }

    /**
     * Builds a bridge message whose fn is the name prefixed with _fn_ and whose params object
     * holds the given raw JSON members, so an empty string gives empty params.
     */
    private static String fn(String fn, String params) {
        return post("{\"fn\":\"_fn_" + fn + "\",\"params\":{" + params + "}}");
    }

    /**
     * Returns the URL of the next started activity after checking that it carries the custom-tabs
     * session extra.
     */
    private static String tab() {
        Intent t = nextActivity();
        assertTrue(t.hasExtra("android.support.customtabs.extra.SESSION"));
        return t.getDataString();
    }

    /**
     * Share starts a chooser, so the shared text sits in the Intent wrapped as the chooser's
     * EXTRA_INTENT.
     */
    private static String shared() {
        return nextActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void launchUrlFromDataNotificationOrOverlay() {
        // A data URL on the site is loaded as given, query included.
        assertEquals(S + "/a?b", at(view(S + "/a?b")));
        // A host that only begins with the site's host falls back to the home page.
        assertEquals(H, at(view(S + ".evil.example/a")));
        // Notification links on the site are kept and other hosts fall back to home. A bare path
        // is appended to the home URL, so /news gives H + /news.
        assertEquals(S + "/n", at(note(N, S + "/n")));
        assertEquals(H, at(note(N, "https://o.example/n")));
        assertEquals(H + "/news", at(note(N, "/news")));
        // An overlay match id maps to the cricket match page under home, here
        // /cricket/cric/match/7.
        assertEquals(H + "/cricket/cric/match/7", at(note("match_idFromFloating", "7")));
    }

    @Test
    public void urlWithO1OpensOverlayOrAsksPermission() {
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay permission, o=1 starts the overlay service and passes matchid on as its
        // match_id extra.
        start(view(H + "?o=1&matchid=42"));
        assertEquals("42", nextService().getStringExtra("match_id"));
        ShadowSettings.setCanDrawOverlays(false);
        // Without permission, the shell opens the overlay permission screen and starts the service
        // only once that screen returns RESULT_OK and permission now holds.
        MainActivity a = start(view(H + "?o=1&matchid=43"));
        Intent ask = nextActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Clearing started services makes nextService return only the service started by the
        // result.
        shadowOf(getApplication()).clearStartedServices();
        shadowOf(a).receiveResult(ask, RESULT_OK, null);
        assertEquals("43", nextService().getStringExtra("match_id"));
    }

    @Test
    public void hostLinksLoadInWebViewOthersInCustomTab() {
        home();
        // Site links are handled in the WebView: the call returns true, starts no activity, and
        // the URL becomes the loaded one.
        assertTrue(client().shouldOverrideUrlLoading(webView, S + "/news"));
        assertNull(nextActivity());
        // Site paths under /youtube and any other host open in a custom tab instead, so the loaded
        // URL stays at /news.
        client().shouldOverrideUrlLoading(webView, S + "/youtube/v");
        assertEquals(S + "/youtube/v", tab());
        client().shouldOverrideUrlLoading(webView, "https://o.example/x");
        assertEquals("https://o.example/x", tab());
        assertEquals(S + "/news", loadedUrl());
    }

    @Test
    public void offlineDialogRetriesOrCancels() {
        MainActivity a = home();
        ConnectivityManager n = (ConnectivityManager) a.getSystemService("connectivity");
        NetworkInfo up = n.getActiveNetworkInfo();
        // The proxy answers getUrl with S + /x and every other WebResourceRequest method with
        // true.
        WebResourceRequest r = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (p, m, x) -> m.getName().equals("getUrl") ? Uri.parse(S + "/x") : true);
        // Error code -2 with an empty description; only connectivity changes between the calls
        // below.
        WebResourceError e = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return ""; }
        };
        // While a network is active, a load error shows no dialog.
        client().onReceivedError(webView, r, e);
        assertNull(a.dialog);
        shadowOf(n).setActiveNetworkInfo(null);
        client().onReceivedError(webView, r, e);
        assertTrue(a.dialog.isShowing());
        // Retrying while still offline shows a toast rather than loading.
        a.dialog.getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Still no internet connection", ShadowToast.getTextOfLatestToast());
        client().onReceivedError(webView, r, e);
        shadowOf(n).setActiveNetworkInfo(up);
        // Retrying once a network is back reloads the URL that failed.
        a.dialog.getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(S + "/x", loadedUrl());
        shadowOf(n).setActiveNetworkInfo(null);
        client().onReceivedError(webView, r, e);
        // The negative button dismisses the dialog without loading.
        a.dialog.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.dialog.isShowing());
    }

    @Test
    public void backWalksHistoryThenFinishes() {
        MainActivity a = home();
        KeyEvent k = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the WebView can go back, the back key steps back once and is consumed; when it
        // cannot, the activity finishes.
        shadowOf(webView).setCanGoBack(true);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, k));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, k);
        assertTrue(a.isFinishing());
    }

    @Test
    public void pullFromTopReloadsAndStopsSpinner() {
        RefreshLayout r = home().swipeRefresh;
        // A pull one pixel past the touch slop from the down point does not reload. One pixel past
        // the trigger distance reloads once and leaves the spinner off.
        r.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 10, 0));
        r.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 11 + r.slop, 0));
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        r.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 11 + r.trigger, 0));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertFalse(r.isRefreshing());
    }

    @Test
    public void fullscreenVideoInContainer() {
        MainActivity a = home();
        WebChromeClient c = a.chromeClient;
        FrameLayout box = a.findViewById(R.id.view_container);
        View v = new View(a);
        boolean[] hidden = {false};
        // The custom view is placed in view_container, which becomes visible; hiding it makes the
        // container GONE and calls the callback.
        c.onShowCustomView(v, () -> hidden[0] = true);
        assertSame(v, box.getChildAt(0));
        assertEquals(View.VISIBLE, box.getVisibility());
        c.onHideCustomView();
        assertEquals(View.GONE, box.getVisibility());
        assertTrue(hidden[0]);
    }

    @Test
    public void fileChooserResultReachesPage() {
        MainActivity a = home();
        WebChromeClient c = a.chromeClient;
        List<Object> got = new ArrayList<>();
        ValueCallback<Uri[]> cb = got::add;
        WebChromeClient.FileChooserParams p = new WebChromeClient.FileChooserParams() {
            public int getMode() { return 0; }
            public String[] getAcceptTypes() { return null; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
        };
        // The chooser starts with request code 1. An OK result hands the callback an array of the
        // one returned Uri, and a cancel hands it null.
        assertTrue(c.onShowFileChooser(webView, cb, p));
        assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
        Uri f = Uri.parse("content://f");
        a.onActivityResult(1, RESULT_OK, new Intent().setData(f));
        c.onShowFileChooser(webView, cb, p);
        a.onActivityResult(1, RESULT_CANCELED, null);
        assertArrayEquals(new Uri[] {f}, (Uri[]) got.get(0));
        assertEquals(Arrays.asList(got.get(0), null), got);
    }

    @Test
    public void widgetClickOpensQuickSearch() {
        AppWidgetManager m = AppWidgetManager.getInstance(getApplication());
        int id = shadowOf(m).createWidget(CustomAppWidgetProvider.class, R.layout.app_widget_layout);
        // The widget's refreshcontent click starts an activity that, once launched, loads home
        // with quickSearch=true.
        shadowOf(m).getViewFor(id).findViewById(R.id.refreshcontent).performClick();
        assertEquals(H + "?quickSearch=true", at(nextActivity()));
    }

    @Test
    public void repliesVersionOrNotDefined() {
        home();
        // nativeVersion replies with the app version; an unknown fn replies through
        // _fn_not_defined with a fixed error.
        assertEquals("_fn_nativeVersion({\"version\":\"1.3.3\"})", fn("nativeVersion", ""));
        assertEquals("_fn_not_defined({\"error\":\"The function you are trying to call is not defined on the"
                + " native side.\"})", fn("nope", ""));
    }

    @Test
    public void shareExternalUrlAndMatchPopup() {
        home();
        // Text is shared through a chooser. Empty text still opens a chooser, but with a fixed
        // error message. A missing text param replies with an error instead.
        fn("share", "\"text\":\"hi\"");
        assertEquals("hi", shared());
        fn("share", "\"text\":\"\"");
        assertEquals("Some error in web code. Please Check.", shared());
        assertEquals("_fn_share({\"error\":\"text to share was expected as -> params: text: text to share\"})",
                fn("share", ""));
        // openUrlExternal opens the URL in a custom tab.
        fn("openUrlExternal", "\"url\":\"https://o.example/x\"");
        assertEquals("https://o.example/x", tab());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(getApplication()).clearStartedServices();
        // matchPopup follows the o=1 launch: with permission it starts the service, and without
        // permission it opens the permission screen. Without a matchId it replies with an error.
        fn("matchPopup", "\"matchId\":\"9\"");
        assertEquals("9", nextService().getStringExtra("match_id"));
        ShadowSettings.setCanDrawOverlays(false);
        fn("matchPopup", "\"matchId\":\"9\"");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextActivity().getAction());
        assertEquals("_fn_matchPopup({\"error\":\"matchId was expected as -> params: matchId: 1234\"})",
                fn("matchPopup", ""));
    }

    @Test
    public void voiceTextRepliesFirstResult() {
        MainActivity a = home();
        fn("voiceText", "");
        // voiceText starts recognition with request code 23. An OK result with results replies the
        // first one, and an OK result without results replies error true.
        assertEquals(23, shadowOf(a).getNextStartedActivityForResult().requestCode);
        a.onActivityResult(23, RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("hi", "ho"))));
        idle();
        assertEquals("_fn_voiceText({\"text\":\"hi\",\"error\":false})", lastReply());
        a.onActivityResult(23, RESULT_OK, new Intent());
        idle();
        assertEquals("_fn_voiceText({\"error\":true})", lastReply());
        // Once started activities must resolve and no recognizer is present, the reply comes at
        // once with an errorText.
        shadowOf(getApplication()).checkActivities(true);
        assertEquals("_fn_voiceText({\"error\":true,\"errorText\":\"Google Voice Recognizer not found.\"})",
                fn("voiceText", ""));
    }

    @Test
    public void otherResultsToActivityThenAppCallbacks() {
        MainActivity a = home();
        List<String> got = new ArrayList<>();
        // Code 501 has a handler in both the activity's own table and the app-wide one, and only
        // the own handler runs. Code 502 reaches the app-wide table, and 503, in neither, is
        // dropped without a call.
        MainActivity.resultHandlers.callbacks.put(501, (c, d) -> got.add("own" + c));
        ResultCallbacks.appCallbacks.put(501, (c, d) -> got.add("app" + c));
        ResultCallbacks.appCallbacks.put(502, (c, d) -> got.add("app" + c));
        a.onActivityResult(501, 7, null);
        a.onActivityResult(502, 8, null);
        a.onActivityResult(503, 9, null);
        assertEquals(List.of("own7", "app8"), got);
    }
}
