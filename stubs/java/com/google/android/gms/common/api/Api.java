// Stand-in for Play services' Api: a named API with its client builder and client key.
package com.google.android.gms.common.api;

import app.firebase.ApiCallFactory;

public final class Api {
    public final String name;
    public final ApiCallFactory clientBuilder;
    public final h_2 clientKey;

    public Api(String name, ApiCallFactory clientBuilder, h_2 clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }
}
