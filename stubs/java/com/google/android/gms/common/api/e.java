// Stand-in for Play services' Api.ApiOptions: a marker for an API's options.
package com.google.android.gms.common.api;

public interface e {
}
