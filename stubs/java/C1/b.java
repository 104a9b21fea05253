// Stand-in for the Play services auth proxy request.
package C1;

public final class b {
}
