// Stand-in for the Facebook SDK's activity-result callback: gets the result of one request code.
package util;

import android.content.Intent;

public interface ResultCallback {
    void onActivityResult(int resultCode, Intent data);
}
