// Stand-in for Play services' GoogleApi: an API client holding the app context, the API, its options and settings.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

public class GoogleApi {
    public final Context context;
    public final Api api;
    public final e options;
    public final k_2 settings;

    public GoogleApi(Context context, Activity activity, Api api, e options, k_2 settings) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    public Context getApplicationContext() {
        return context;
    }

    public e getApiOptions() {
        return options;
    }
}
