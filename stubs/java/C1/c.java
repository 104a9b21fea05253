// Stand-in for the Play services auth proxy response.
package C1;

public final class c {
}
