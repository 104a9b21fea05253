// Small working replacement for Play services' Preconditions.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class K_2 {
    /** The string, if not null or empty. */
    public static String e(String value) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    /** The reference, if not null. */
    public static <T> T h(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }
}
