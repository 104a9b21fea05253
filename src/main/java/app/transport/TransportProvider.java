/*
 * Provider whose kind decides what get() builds from the held context. Kind 0 gives
 * TransportComponents with two new SelectorHandlers; any other kind gives an EventDatabaseHelper
 * for the "com.google.android.datatransport.events" database. Each get() call builds a new object.
 */
package app.transport;

import android.content.Context;

import database.EventDatabaseHelper;

import inject.InstanceHolder;

import provider.InstanceProvider;

import selectors.SelectorHandler;

public final class TransportProvider implements InstanceProvider {

    public final InstanceHolder source;

    public final int kind;


    public TransportProvider(InstanceHolder source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new TransportComponents(
                        (Context) source.instance, new SelectorHandler(18),
                        new SelectorHandler(17));
            default:
                return new EventDatabaseHelper(
                        Integer.valueOf(EventDatabaseHelper.schemaVersion),
                        (Context) source.instance,
                        "com.google.android.datatransport.events");
        }
    }
}
