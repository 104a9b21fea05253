// Small working replacement for the shrunk string-concatenation helpers.
package util;

public final class Strings {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
