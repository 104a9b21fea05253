// Stand-in for Play services' RemoteCall: runs a call on a client, completing a TaskCompletionSource.
package com.google.android.gms.common.api.internal;

public interface u_2 {
    void accept(Object client, Object source);
}
