// Stand-in for the Firebase Dynamic Links registrar: makes the dynamic links client for the container's Context.
package com.google.firebase.dynamiclinks.internal;

import android.content.Context;

import app.firebase.DynamicLinksClient;

import dependencies.DependencyContainer;

public final class FirebaseDynamicLinkRegistrar {
    public static Object a(DependencyContainer container) {
        return new DynamicLinksClient((Context) container.get(Context.class), null, DynamicLinksClient.API, null, null);
    }
}
