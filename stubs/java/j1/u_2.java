// Stand-in for the Facebook SDK's LoginManager: permission check, completion logging, its preferences.
package j1;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.facebook.D;
import com.facebook.G_2;
import com.facebook.p_2;
import java.util.Map;
import org.json.JSONObject;

public final class u_2 {
    private static u_2 instance;

    public final SharedPreferences a;

    private u_2() {
        V1.b.L();
        a = p_2.h.getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE);
    }

    public static synchronized u_2 a() {
        if (instance == null) {
            instance = new u_2();
        }
        return instance;
    }

    /** Whether a permission is a publish or manage permission (not allowed in a read request). */
    public static boolean b(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
    }

    /** Logs the end of a login attempt (result code 3: error) as app event "fb_mobile_login_complete". */
    public static void c(Activity activity, int resultCode, Map<String, String> extras, Exception error,
            boolean loginActivityTried, m_2 request) {
        D logger = t_2.a(activity);
        if (logger == null || !G_2.a()) {
            return;
        }
        Bundle bundle = D.n(request.e);
        bundle.putInt("result_code", resultCode);
        if (error != null) {
            bundle.putString("error_message", error.getMessage());
        }
        if (extras != null) {
            bundle.putString("6_extras", new JSONObject(extras).toString());
        }
        bundle.putBoolean("login_activity_tried", loginActivityTried);
        ((K1.i_2) logger.a).b_2.e("fb_mobile_login_complete", bundle);
    }
}
