// Stand-in for Play Billing's Purchase: field a is its JSON.
package com.android.billingclient.api;

public final class Purchase {
    public final String a;

    public Purchase(String json) {
        this.a = json;
    }
}
