// Stand-in for Firebase Auth's user interface.
package user;

public interface AuthUser {
}
