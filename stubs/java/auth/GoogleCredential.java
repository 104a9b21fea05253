// Stand-in for Firebase Auth's Google credential.
package auth;

public final class GoogleCredential {
    public final String idToken, accessToken;

    public GoogleCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
