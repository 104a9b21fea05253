package app.auth;

import android.content.DialogInterface;

import com.zendevan.app.MainActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(
            DialogInterface dialog,
            int id) {
        Object webView = MainActivity.webView;
        dialog.dismiss();
    }
}
