package startup;

import android.content.Context;

import appcore.AppInstance;

/** Start-up of what later code reads: the default Firebase app and the Facebook SDK's context and app id. */
public final class AppStartup {
    public static void init(Context context) {
        AppInstance.initializeApp(context);
        Context app = context.getApplicationContext();
        com.facebook.p_2.h = app;
        // The app id is the string resource "facebook_app_id" when the app has one.
        int id = app.getResources().getIdentifier("facebook_app_id", "string", app.getPackageName());
        com.facebook.p_2.c_2 = id != 0 ? app.getString(id) : null;
    }
}
