// Stand-in for Firebase Auth's client version holder.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzaed {
    private static final zzaed INSTANCE = new zzaed();

    public static zzaed zza() {
        return INSTANCE;
    }

    /** The client version sent with web sign-in requests. */
    public String zzb() {
        return "Android/StandIn/FirebaseCore-Android";
    }
}
