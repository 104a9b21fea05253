// Stand-in for androidx ActivityCompat (shrunk): whether to show a permission rationale, API 32 and later.
package y;

import android.app.Activity;

public final class c {
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
