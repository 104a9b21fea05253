// Stand-in for the Facebook SDK's string helper.
package j1;

public final class n_2 {
    public static String g(String a, String b, String c) {
        return a + b + c;
    }
}
