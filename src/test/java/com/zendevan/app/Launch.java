package com.zendevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import appcore.AppInstance;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs MainActivity under Robolectric, its host here. Arguments: a deep-link url
 * (intent data), extras as key=value (true/false become booleans), and page messages as JSON
 * texts, handed to androidNative.postMessage in order. Prints the url the WebView loaded, each
 * reply the app sends to the page and each screen or service the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static void main(String[] args) {
        System.setProperty("launch.args", String.join("\n", args));
        boolean ok = new JUnitCore().run(Request.method(Launch.class, "run")).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    private String lastReply;

    @Test
    public void run() throws Exception {
        String joined = System.getProperty("launch.args", "");
        String[] args = joined.isEmpty() ? new String[0] : joined.split("\n");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (arg.startsWith("{")) {
                continue;
            } else if (eq > 0 && !arg.contains("://")) {
                String value = arg.substring(eq + 1);
                if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(arg.substring(0, eq), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(arg.substring(0, eq), value);
                }
            } else {
                intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(arg));
            }
        }
        AppHost.start(intent);
        System.out.println("loaded: " + AppHost.loadedUrl());
        report();
        for (String arg : args) {
            if (arg.startsWith("{")) {
                System.out.println("message: " + arg);
                MainActivity.jsBridge.postMessage(arg);
                report();
            }
        }
    }

    /**
     * Runs the main looper, waits for the work the message left on the messaging executor, then runs the main
     * looper again, so that each reply prints under the message that caused it.
     */
    private void report() throws Exception {
        runMainLooper();
        FutureTask<Void> drained = new FutureTask<>(() -> { }, null);
        FirebaseMessaging.getInstance(AppInstance.d()).g.execute(drained);
        drained.get(10, TimeUnit.SECONDS);
        runMainLooper();
    }

    /** Runs the main looper task by task, printing each reply, page load and start. */
    private void runMainLooper() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String lastUrl = AppHost.loadedUrl();
        while (true) {
            String reply = AppHost.lastReply();
            if (reply != null && reply != lastReply) {
                System.out.println("reply: " + reply);
                lastReply = reply;
            }
            if (AppHost.loadedUrl() != null && !AppHost.loadedUrl().equals(lastUrl)) {
                lastUrl = AppHost.loadedUrl();
                System.out.println("loaded: " + lastUrl);
            }
            for (Intent started; (started = AppHost.nextActivity()) != null; ) {
                System.out.println("started screen: " + started);
            }
            for (Intent started; (started = AppHost.nextService()) != null; ) {
                System.out.println("started service: " + started);
            }
            if (looper.isIdle()) {
                return;
            }
            looper.runOneTask();
        }
    }
}
