/*
 * Holds a zzab API object and a result holder until accept runs. accept then wraps the supplied
 * TaskCompletionSource in a zzz callback and passes that callback and the stored holder to zze on
 * the client's service.
 */
package com.google.android.gms.internal.auth;

import C1.b;

import com.google.android.gms.common.api.internal.u_2;
import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzu implements u_2 {
    public final zzab zza;

    public final b zzb;

    public zzu(zzab api, b resultHolder) {
        this.zza = api;
        this.zzb = resultHolder;
    }

    @Override
    public final void accept(Object o, Object o1) {
        zzab api = this.zza;
        b resultHolder = this.zzb;
        f_2 client = (zzi) o;
        TaskCompletionSource source = (TaskCompletionSource) o1;
        zzz callback = new zzz(api, source);
        ((zzp) client.getService()).zze(callback, resultHolder);
    }
}
