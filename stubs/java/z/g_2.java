// Stand-in for androidx ContextCompat (shrunk): the permission check.
package z;

import android.content.Context;

public final class g_2 {
    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
