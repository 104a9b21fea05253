// Stand-in for a shrunk multi-role class; the only role used here is type 2, Play services' API
// exception mapper handed to GoogleApi settings (common.api.k_2).
package com.facebook;

public final class o_2 {
    public final int type;

    public o_2(int type) {
        this.type = type;
    }
}
