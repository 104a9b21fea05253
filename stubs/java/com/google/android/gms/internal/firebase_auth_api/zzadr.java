// Stand-in for Firebase Auth's status-to-exception mapper.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

import identity.AuthException;

public final class zzadr {
    /** An AuthException for the status: 17057 a web sign-in already running, 17062 one cancelled. */
    public static Exception zza(Status status) {
        switch (status.getStatusCode()) {
            case 17057:
                return new AuthException("A web sign-in is already in progress. Please wait for it to finish.");
            case 17062:
                return new AuthException("The web sign-in was cancelled.");
            default:
                return new AuthException("An internal error has occurred. [ " + status.getStatusCode() + " ]");
        }
    }
}
