package com.zendevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import web.AppService;

/**
 * Does the host's part for the tests and the start: binds AppService as the system would, starts
 * MainActivity, runs the main looper and reads what the app hands to the page and to the system.
 */
public final class AppHost {
    private AppHost() {
    }

    public static MainActivity start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        AppService service = Robolectric.setupService(AppService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AppService.class), service.onBind(null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a message to the bridge as the page's script does and returns the last reply. */
    public static String post(String json) {
        MainActivity.jsBridge.postMessage(json);
        idle();
        return lastReply();
    }

    /** The last script the app evaluated in the page: {@code name(json)}. */
    public static String lastReply() {
        return shadowOf(MainActivity.webView).getLastEvaluatedJavascript();
    }

    public static String loadedUrl() {
        return shadowOf(MainActivity.webView).getLastLoadedUrl();
    }

    public static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
}
