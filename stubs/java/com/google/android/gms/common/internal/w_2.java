// Stand-in for a shrunk multi-role class: a built Custom Tabs intent (androidx.browser's CustomTabsIntent), the
// transport backend lookup, the Volley disk cache's root folder and Volley's BasicNetwork, told apart by type.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.auth.NetworkRequest;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.io.File;
import java.io.IOException;

import net.ResponseData;

import netcore.RequestError;

import tabs.TabIntentBuilder;

public final class w_2 {
    /** Types other than the two Context ones: the Custom Tabs intent and the network. */
    public static final int CUSTOM_TAB = 0, NETWORK = 1;

    public final int type;
    /** Custom tab: the builder's intent (the builder may still change it until f is called). */
    public Intent b_2;
    /** The builder (custom tab), the Context (18, 24) or the HTTP stack (network). */
    public final Object source;

    /** Type 18: backend lookup; type 24: the disk cache's root folder. */
    public w_2(Context context, int type) {
        this.type = type;
        this.source = context;
    }

    public w_2(p0.f_2 stack) {
        this.type = NETWORK;
        this.source = stack;
    }

    public w_2(TabIntentBuilder builder) {
        this.type = CUSTOM_TAB;
        this.source = builder;
        this.b_2 = builder.intent;
    }

    /** Custom tab: opens the url, with the builder's toolbar colour, share state and activity options. */
    public void f(Context context, Uri url) {
        TabIntentBuilder builder = (TabIntentBuilder) source;
        b_2.setData(url);
        b_2.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", builder.colorScheme.toolbarColor);
        b_2.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", builder.shareState);
        context.startActivity(b_2, builder.activityOptions == null ? null : builder.activityOptions.toBundle());
    }

    /** Type 18: the backend factory for a backend name, null for a name it does not know. */
    public CctBackendFactory b(String name) {
        return "cct".equals(name) ? new CctBackendFactory() : null;
    }

    /** Type 24: cacheDir/volley. */
    public File rootDirectory() {
        return new File(((Context) source).getCacheDir(), "volley");
    }

    /** Network: the raw response, or the failure as a RequestError. */
    public ResponseData performRequest(NetworkRequest request) throws RequestError {
        try {
            ResponseData response = ((p0.f_2) source).execute(request);
            request.addMarker("network-http-complete");
            return response;
        } catch (IOException e) {
            throw new RequestError(e);
        }
    }
}
