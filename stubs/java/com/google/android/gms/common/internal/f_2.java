// Stand-in for Play services' BaseGmsClient: a client of a Play services service.
package com.google.android.gms.common.internal;

public abstract class f_2 {
    public abstract Object getService();
}
