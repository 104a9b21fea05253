// Stand-in for Firebase Auth's pending web sign-in result: a the task, b when it was stored (ms).
package v2;

import com.google.android.gms.tasks.Task;

public final class p_2 {
    public Task a;
    public long b;
}
