// Stand-in for androidx ActivityCompat (shrunk): the permission request.
package y;

import android.app.Activity;

public final class e {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
