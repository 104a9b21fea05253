/*
 * Binder callback that forwards every Status and response it receives, together with the
 * TaskCompletionSource it was built with, to the static zzab.zzf.
 */
package com.google.android.gms.internal.auth;

import C1.c;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzz extends zzl {
    
    final TaskCompletionSource zza;

    public zzz(zzab api, TaskCompletionSource source) {
        zza = source;
    }

    @Override
    public final void zzb(Status status, c response) {
        zzab.zzf(status, response, zza);
    }
}
