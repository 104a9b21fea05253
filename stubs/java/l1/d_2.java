// Stand-in for Firebase Auth's OAuth provider: a its parameters for the web sign-in screen.
package l1;

import android.os.Bundle;

public final class d_2 {
    public Bundle a;
}
