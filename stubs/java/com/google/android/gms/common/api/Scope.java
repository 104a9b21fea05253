// Stand-in for Play services' Scope: an OAuth scope by its URI.
package com.google.android.gms.common.api;

import java.io.Serializable;

public final class Scope implements Serializable {
    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
