// Stand-in for the Play services auth callback stub: a Binder that is its own interface.
package com.google.android.gms.internal.auth;

import android.os.Binder;
import android.os.IBinder;

public abstract class zzl extends Binder implements zzm {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
