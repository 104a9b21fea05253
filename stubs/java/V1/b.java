// Stand-in for the Facebook SDK's Validate checks.
package V1;

import com.facebook.j_2;
import com.facebook.p_2;

public final class b {
    /** Throws unless the SDK has been initialised. */
    public static void L() {
        if (p_2.h == null) {
            throw new j_2("The SDK has not been initialized, make sure to call AppStartup.init() first.");
        }
    }

    public static void D(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
