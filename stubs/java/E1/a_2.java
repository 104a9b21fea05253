// Stand-in for Play services' Auth API holder: the Google sign-in Api.
package E1;

import app.firebase.ApiCallFactory;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.h_2;

public final class a_2 {
    public static final Api a = new Api("Auth.GOOGLE_SIGN_IN_API", new ApiCallFactory(1), new h_2());
}
