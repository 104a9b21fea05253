// Stand-in for Firebase Auth's user base class.
package user;

public abstract class UserRecord {
}
