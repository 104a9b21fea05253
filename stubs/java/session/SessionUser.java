// Stand-in for Firebase Auth's user of one Firebase app.
package session;

import user.AuthUser;
import user.UserRecord;

public class SessionUser extends UserRecord implements AuthUser {
    public final String appName;

    public SessionUser(String appName) {
        this.appName = appName;
    }
}
