// Stand-in for androidx ActivityCompat (shrunk): whether to show a permission rationale, API 31.
package y;

import android.app.Activity;

public final class b {
    public static boolean b(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
