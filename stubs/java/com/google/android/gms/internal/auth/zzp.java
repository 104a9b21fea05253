// Stand-in for the Play services auth service: Play services are not here, so every call is answered
// with status 17 (API_NOT_CONNECTED) and no response.
package com.google.android.gms.internal.auth;

import C1.b;

import com.google.android.gms.common.api.Status;

public final class zzp {
    public void zze(zzm callback, b request) {
        callback.zzb(new Status(17, "API_NOT_CONNECTED", null, null), null);
    }
}
