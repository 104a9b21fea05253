// Stand-in for Firebase Auth's action code settings: k is the request type.
package u2;

public final class a_2 {
    public int k;

    public a_2(Object builder) {
    }
}
