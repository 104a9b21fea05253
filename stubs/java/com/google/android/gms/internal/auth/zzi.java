// Stand-in for the Play services auth client: its service is the zzp stand-in.
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.internal.f_2;

public final class zzi extends f_2 {
    @Override
    public Object getService() {
        return new zzp();
    }
}
