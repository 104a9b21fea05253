/*
 * Creates transport backends by name on first request and caches them, building each one from the
 * shared TransportComponents plus its name. getOrCreateBackend is synchronized, so concurrent
 * callers asking for the same name get one shared backend.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.common.internal.w_2;

import java.util.HashMap;

public final class BackendRegistry {
    public final w_2 factoryLookup;

    public final HashMap backends;

    public final TransportComponents components;

    public BackendRegistry(Context appContext, TransportComponents components) {
        w_2 lookup = new w_2(appContext, 18);
        HashMap map = new HashMap();
        this.components = components;
        this.factoryLookup = lookup;
        this.backends = map;
    }


    public final synchronized TransportBackend getOrCreateBackend(String name) {
        if (backends.containsKey(name)) {
            return (TransportBackend) backends.get(name);
        }

        CctBackendFactory backendFactory = factoryLookup.b(name);
        // Unknown names return null and are not cached, so each later call repeats the factory
        // lookup.
        if (backendFactory == null) {
            return null;
        }

        TransportComponents comps = this.components;
        BackendContext backendContext = new BackendContext(comps.appContext, comps.primaryStore, comps.secondaryStore, name);
        TransportBackend backend = backendFactory.create(backendContext);

        backends.put(name, backend);
        return backend;
    }
}
