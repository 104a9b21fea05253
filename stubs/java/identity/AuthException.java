// Stand-in for Firebase Auth's exception.
package identity;

import platform.PlatformException;

public class AuthException extends PlatformException {
    public AuthException(String message) {
        super(message);
    }
}
