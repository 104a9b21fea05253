// Stand-in for Firebase Auth's web sign-in screen: it holds no accounts, so it reports a cancelled sign-in and finishes.
package com.google.firebase.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import broadcast.LocalBroadcasts;
import v2.l_2;

public class GenericIdpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcasts.getInstance(this).sendBroadcast(new Intent(l_2.ACTION).putExtra(l_2.EXTRA_STATUS_CODE, 17062));
        finish();
    }
}
