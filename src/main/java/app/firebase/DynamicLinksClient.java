/*
 * Google API client for dynamic links; the constructor passes every argument unchanged to
 * GoogleApi.
 */
package app.firebase;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.k_2;

public final class DynamicLinksClient extends GoogleApi{

    /**
     * A single shared Api descriptor named "DynamicLinks.API", built with a type-0 ApiCallFactory.
     */
    public static final Api API = new Api("DynamicLinks.API",new ApiCallFactory(0),new h_2());

    public DynamicLinksClient(Context context, Activity activity, Api api, com.google.android.gms.common.api.e settings, k_2 callbacks) {
        super(context, activity, api, settings, callbacks);
    }

}
