// Stand-in for Play services' Api.ClientKey: an identity token for an API's client.
package com.google.android.gms.common.api;

public class h_2 {
}
