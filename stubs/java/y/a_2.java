// Stand-in for androidx ActivityCompat (shrunk): whether to show a permission rationale, API 23 to 30.
package y;

import android.app.Activity;

public final class a_2 {
    public static boolean c(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
