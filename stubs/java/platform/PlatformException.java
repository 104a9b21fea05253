// Stand-in for Firebase's base exception.
package platform;

public class PlatformException extends Exception {
    public PlatformException(String message) {
        super(message);
    }
}
