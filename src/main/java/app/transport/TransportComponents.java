/*
 * Immutable holder for the application context and the two SelectorHandler stores that
 * BackendRegistry copies into each BackendContext.
 */
package app.transport;

import android.content.Context;

import selectors.SelectorHandler;

public final class TransportComponents {

    public final Context appContext;

    public final SelectorHandler primaryStore;

    public final SelectorHandler secondaryStore;

    public TransportComponents(Context appContext, SelectorHandler primaryStore, SelectorHandler secondaryStore) {
        this.appContext = appContext;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
