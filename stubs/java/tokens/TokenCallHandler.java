// Stand-in for Firebase Auth's reCAPTCHA call wrapper: makes the call with a token.
package tokens;

public interface TokenCallHandler {
    Object callWithToken(String token);
}
