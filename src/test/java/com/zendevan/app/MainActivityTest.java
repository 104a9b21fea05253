/*
 * Launches MainActivity through AppHost with a plain main-action Intent and checks two things: the
 * web view loads the site's home page, and the bridge exposed to the page as androidNative is the
 * same object as MainActivity.jsBridge.
 */
package com.zendevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheHomePageWithTheBridgeRegistered() {
        AppHost.start(new Intent(Intent.ACTION_MAIN));
        assertEquals("https://dev.site-one.example/home", AppHost.loadedUrl());
        assertSame(MainActivity.jsBridge, shadowOf(MainActivity.webView).getJavascriptInterface("androidNative"));
    }
}
