package app.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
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
        Object webView = MainActivity.webView;
        webView = activity;
        String mainnetwork = "connectivity";
        Object obj = activity.getSystemService(mainnetwork);
        ConnectivityManager cm = (ConnectivityManager) obj;
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            webView = MainActivity.webView;
            String str2 = this.url;
            ((WebView) webView).loadUrl(str2);
            dialog.dismiss();
        } else {
            String str3 = "Still no internet connection";
            int len = 0;
            Toast.makeText((Context) webView, str3, len).show();
        }
    }

}
