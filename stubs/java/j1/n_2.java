// Stand-in for the Facebook SDK's string helper.
package j1;

import util.Strings;

public final class n_2 {
    public static String g(String a, String b, String c) {
        return Strings.join(a, b, c);
    }
}
