// Stand-in for Firebase Auth's web sign-in state: b_2 a sign-in is in progress, c_2 its receiver.
package a0;

import android.content.BroadcastReceiver;

public final class b {
    public boolean b_2;
    public BroadcastReceiver c_2;
}
