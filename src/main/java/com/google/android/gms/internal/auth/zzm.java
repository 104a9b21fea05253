/*
 * Binder interface with a single callback that receives a Status and a response object.
 */
package com.google.android.gms.internal.auth;

import C1.c;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface zzm extends IInterface {
    void zzb(Status status, c response);
}
