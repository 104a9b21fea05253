// Stand-in for Play services' GoogleApi settings: the exception mapper and the looper callbacks run on.
package com.google.android.gms.common.api;

import android.os.Looper;
import com.facebook.o_2;

public final class k_2 {
    public final o_2 exceptionMapper;
    public final Looper looper;

    public k_2(o_2 exceptionMapper, Looper looper) {
        this.exceptionMapper = exceptionMapper;
        this.looper = looper;
    }
}
