/*
 * Routes WebView navigation and load errors for the main activity. Links whose host is the allowed
 * host or one of its subdomains stay in the app after the activity's floating widget is told about
 * them, and every other link goes to a custom tab. When a main-page load fails on host lookup and
 * the device has no connected network, a non-cancelable dialog offers Retry, handled by
 * RetryClickListener with the failed URL, or Cancel. The dialog is kept in the activity's dialog
 * field so that repeated errors do not stack dialogs.
 */
package app.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendevan.app.MainActivity;

import java.util.Locale;

public final class AppWebViewClient extends WebViewClient {
    public final MainActivity activity;
    public final String allowedHost;

    public AppWebViewClient(MainActivity activity, String allowedHost) {
        super();
        this.activity = activity;
        this.allowedHost = allowedHost;
    }

    @Override
    public final void onReceivedError(
            WebView view,
            WebResourceRequest request,
            WebResourceError error) {
        super.onReceivedError(view, request, error);
        MainActivity mainActivity = this.activity;
        // Connectivity is checked first, so a host lookup failure while a network is connected
        // shows nothing.
        ConnectivityManager connectivityManager = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            // Only the top-level page counts, so failing subresources never raise the dialog.
            if (request.isForMainFrame() && error.getErrorCode() == ERROR_HOST_LOOKUP) {
                String url = request.getUrl().toString();
                Dialog mDialog = this.activity.dialog;
                // While a dialog is already on screen no new one is built, so a burst of failures
                // gives one dialog.
                if (mDialog == null || !mDialog.isShowing()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);

                    String ALERT_TITLE = "No Internet Connection";
                    alertDialog.setTitle(ALERT_TITLE);
                    String ALERT_MESSAGE = "Please check your internet connection and try again.";
                    alertDialog.setMessage(ALERT_MESSAGE);
                    String POSITIVE_BUTTON_TEXT = "Retry";
                    RetryClickListener positiveClickListener = new RetryClickListener(this.activity, url);
                    alertDialog.setPositiveButton(POSITIVE_BUTTON_TEXT, positiveClickListener);
                    String NEGATIVE_BUTTON_TEXT = "Cancel";
                    DismissClickListener negativeClickListener = new DismissClickListener();
                    alertDialog.setNegativeButton(NEGATIVE_BUTTON_TEXT, negativeClickListener);
                    // Not cancelable, so back or an outside tap cannot close it; only the two
                    // buttons can.
                    alertDialog.setCancelable(false);
                    mainActivity.dialog = alertDialog.create();
                    mainActivity.dialog.show();
                }
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean hasHost = matchesAllowedHost(url);
        MainActivity mainActivity = this.activity;
        // An allowed URL whose text contains the checked substring still leaves the WebView and
        // opens in a custom tab, after the widget call.
        if (hasHost) {
            mainActivity.openFloatingWidgetFromUrl(url);
            if (url.contains("youtube")) {
                Log.d("ContentValues", "Loading url :".concat(url));
                MainActivity.openCustomTab(mainActivity, url);
            } else {
                Log.d("ContentValues", "Loading url :".concat(url));
                view.loadUrl(url);
            }
        } else {
            MainActivity.openCustomTab(mainActivity, url);
        }
        // Returning true in every branch means the WebView never navigates on its own; each load
        // here is made explicitly.
        return true;
    }

    private boolean matchesAllowedHost(String url) {
        // Null input or no configured host means no match, so the link goes to a custom tab.
        if (url == null || allowedHost == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        String allowed = allowedHost.toLowerCase(Locale.ROOT);
        return host.equals(allowed) || host.endsWith("." + allowed);
    }
}
