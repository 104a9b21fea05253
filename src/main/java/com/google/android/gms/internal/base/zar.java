/*
 * One d_2 constant built from "moduleinstall" and 7L, plus a one-element array holding it.
 */
package com.google.android.gms.internal.base;

import M1.d_2;

public final class zar {
    public static final d_2 zaa = new d_2("moduleinstall", 7L);
    public static final d_2[] zab = { zaa };
}
