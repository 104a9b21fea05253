/*
 * One d_2 constant built from "CLIENT_TELEMETRY" and 1L, plus a one-element array holding it.
 */
package com.google.android.gms.internal.base;

import M1.d_2;

public final class zad {
    public static final d_2 zaa = new d_2("CLIENT_TELEMETRY", 1L);
    public static final d_2[] zab = { zaa };
}
