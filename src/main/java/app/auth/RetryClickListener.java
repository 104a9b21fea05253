/*
 * Retry button for the offline dialog: it rechecks connectivity, and when a network is connected
 * it reloads the failed URL in the shared WebView and dismisses the dialog; otherwise it shows a
 * short toast.
 */
package app.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.zendevan.app.MainActivity;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String url;

    public RetryClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(
            DialogInterface dialog,
            int which) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Both null network info and a disconnected network count as offline.
        if (networkInfo != null && networkInfo.isConnected()) {
            MainActivity.webView.loadUrl(this.url);
            dialog.dismiss();
        } else {
            Toast.makeText(activity, "Still no internet connection", Toast.LENGTH_SHORT).show();
        }
    }

}
