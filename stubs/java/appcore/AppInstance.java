// Stand-in for the Firebase app (FirebaseApp): a named app with its options and application context.
package appcore;

import android.content.Context;

public final class AppInstance {
    private static AppInstance defaultApp;

    /** The app's options: a is the api key (string resource "google_api_key", null when absent). */
    public static final class Options {
        public final String a;

        Options(String apiKey) {
            a = apiKey;
        }
    }

    public final String b_2;
    public final Options c_2;
    public final Context applicationContext;

    private AppInstance(String name, Context context) {
        b_2 = name;
        applicationContext = context;
        int id = context.getResources().getIdentifier("google_api_key", "string", context.getPackageName());
        c_2 = new Options(id != 0 ? context.getString(id) : null);
    }

    /** Checks the app is not deleted; it never is here. */
    public void a() {
    }

    public static AppInstance d() {
        return getInstance("[DEFAULT]");
    }

    public static synchronized AppInstance getInstance(String name) {
        if (defaultApp == null || !defaultApp.b_2.equals(name)) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return defaultApp;
    }

    /** Creates "[DEFAULT]" once per application (a new application, as in a new test, gets a new app). */
    public static synchronized AppInstance initializeApp(Context context) {
        Context app = context.getApplicationContext();
        if (defaultApp == null || defaultApp.applicationContext != app) {
            defaultApp = new AppInstance("[DEFAULT]", app);
        }
        return defaultApp;
    }
}
