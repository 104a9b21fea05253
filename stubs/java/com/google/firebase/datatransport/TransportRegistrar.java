// Stand-in for the Firebase data-transport registrar: the backend registry for the container's Context.
package com.google.firebase.datatransport;

import android.content.Context;

import app.transport.BackendRegistry;
import app.transport.TransportComponents;
import app.transport.TransportProvider;

import dependencies.DependencyContainer;

import inject.InstanceHolder;

public final class TransportRegistrar {
    public static Object a(DependencyContainer container) {
        Context context = (Context) container.get(Context.class);
        return new BackendRegistry(context,
                (TransportComponents) new TransportProvider(new InstanceHolder(context), 0).get());
    }
}
