// Stand-in for the Facebook SDK's login constants: request code and the names of login settings.
package e0;

public final class a_2 {
    private static final String[] AUDIENCES = {"none", "only_me", "friends", "everyone"};

    /** The activity request code for a callback offset (1 is login). */
    public static int e(int offset) {
        return 0xface + offset;
    }

    /** The name of default audience 1..4. */
    public static String u(int audience) {
        return AUDIENCES[audience - 1];
    }

    /** The login screen's Intent action for a login behaviour; 1, native with fallback, is the only one used. */
    public static String v(int behaviour) {
        return behaviour == 1 ? "NATIVE_WITH_FALLBACK" : null;
    }
}
