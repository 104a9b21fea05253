/*
 * Implements DynamicLinksInterface by returning the public remote binder from asBinder.
 */
package app.firebase;

import android.os.IBinder;

public final class BinderProxy implements DynamicLinksInterface{

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
