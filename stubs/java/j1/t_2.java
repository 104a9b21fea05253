// Stand-in for the Facebook SDK's login-logger holder.
package j1;

import android.app.Activity;
import android.content.pm.PackageManager;
import com.facebook.D;
import com.facebook.p_2;

public final class t_2 {
    /** A login logger, or null while the SDK is not initialised. Its version is that of the installed
     *  Facebook app, null when there is none. */
    public static D a(Activity activity) {
        if (p_2.h == null) {
            return null;
        }
        String facebookVersion = null;
        try {
            facebookVersion = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new D(new K1.i_2(), facebookVersion);
    }
}
