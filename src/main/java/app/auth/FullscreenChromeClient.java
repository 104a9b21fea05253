/*
 * Handles WebView requests to show a fullscreen custom view and to pick files for the main
 * activity. Showing a custom view puts it in the container frame, saves the activity's requested
 * orientation and switches the system UI to fullscreen; hiding it reverses each step and notifies
 * the stored callback. File choosing keeps one pending ValueCallback, launched with request code 1
 * and answered in onActivityResult. The activity and container fields are dereferenced without
 * checks, so they need to be set before either path runs.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zendevan.app.MainActivity;

public final class FullscreenChromeClient extends WebChromeClient {
    public MainActivity activity;
    public View customView;
    public WebChromeClient.CustomViewCallback viewCallback;
    public ValueCallback fileCallback;
    public FrameLayout container;
    public int savedOrientation;

    @Override
    public final void onHideCustomView() {
        // Nothing is being shown, so there is nothing to restore; repeated hide calls simply
        // return here.
        if (this.customView == null) {
            return;
        }
        Log.d("CustomWebChromeClient", "Hiding custom view");
        View view = this.customView;
        FrameLayout frameLayout = this.container;
        frameLayout.removeView(view);
        frameLayout.setVisibility(View.GONE);
        this.customView = null;
        // Tells the WebView the view is gone, through the callback saved when it was shown.
        this.viewCallback.onCustomViewHidden();
        MainActivity mainActivity = this.activity;
        mainActivity.setRequestedOrientation(this.savedOrientation);
        View decor = mainActivity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        MainActivity.webView.clearFocus();
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show while one is active closes the current view and at once declines the new
        // one through its own callback, so nothing is shown until the next request.
        if (this.customView != null) {
            onHideCustomView();
            callback.onCustomViewHidden();
            return;
        }
        Log.d("CustomWebChromeClient", "Showing custom view");
        this.customView = view;
        MainActivity mainActivity = this.activity;
        // Saved so that onHideCustomView can restore the orientation requested before fullscreen.
        this.savedOrientation = mainActivity.getRequestedOrientation();
        this.viewCallback = callback;

        FrameLayout frameLayout = this.container;
        frameLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.setVisibility(View.VISIBLE);
        View decor = mainActivity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public final boolean onShowFileChooser(
            WebView webView,
            ValueCallback callback,
            WebChromeClient.FileChooserParams params) {
        ValueCallback old = this.fileCallback;
        if (old != null) {
            // An earlier unanswered chooser receives null before its callback is replaced, so it
            // is not left waiting.
            old.onReceiveValue(null);
        }

        this.fileCallback = callback;
        Intent intent = params.createIntent();
        try {
            this.activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            this.fileCallback = null;
            return false;
        }
        return true;
    }

    /**
     * The file chooser's result (request 1): handed to the page's callback, which is then cleared.
     * Parsed as FileChooserParams.parseResult does (the picked uri on RESULT_OK, else null); that
     * call needs the WebView provider, which Robolectric does not have.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.fileCallback == null) {
            return;
        }
        Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        this.fileCallback.onReceiveValue(picked != null ? new Uri[] {picked} : null);
        this.fileCallback = null;
    }
}
