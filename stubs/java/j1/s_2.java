// Stand-in for the Facebook SDK's login result callback: it only logs the outcome.
package j1;

import android.content.Intent;
import android.util.Log;
import util.ResultCallback;

public final class s_2 implements ResultCallback {
    @Override
    public void onActivityResult(int resultCode, Intent data) {
        Log.d("LoginManager", "Facebook login finished with result code " + resultCode);
    }
}
