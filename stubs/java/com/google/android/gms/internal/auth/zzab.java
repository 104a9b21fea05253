// Stand-in for the Play services auth API: completes a call's task from the service's answer.
package com.google.android.gms.internal.auth;

import C1.c;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzab {
    /** A success status (code 0 or below) gives the response; any other fails with ApiException. */
    public static void zzf(Status status, c response, TaskCompletionSource source) {
        if (status.getStatusCode() <= 0) {
            source.setResult(response);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
