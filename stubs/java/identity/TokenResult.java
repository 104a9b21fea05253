// Stand-in for Firebase Auth's id token result.
package identity;

public final class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
