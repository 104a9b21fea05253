// Stand-in for classes the shrunk build folded into one, told apart by type: 0 the data-transport context
// builder, 1 the Facebook login logger, 2 the Facebook profile manager, 3 the app's billing connection listener.
package com.facebook;

import android.os.Bundle;

import app.firebase.CallbackDispatcher;

import billing.BillingOutcome;
import billing.BillingResultListener;
import billing.BillingSetupListener;
import billing.PlayBillingClient;

import common.InAppPurchase;

import java.util.List;

import priority.PriorityCodes;

import transport.TransportContexts;

public final class D implements BillingSetupListener, BillingResultListener {
    private static D profileManager;

    public final int type;

    /** 0: backend name; 1: event logger; 2: current profile; 3: the billing helper. */
    public Object a;

    /** 0: extras (byte[]); 3: the billing client. */
    public Object b_2;

    /** 0: priority; 1: Facebook version; 3: plan id. */
    public Object c_2;

    public D(int type) {
        this.type = type;
    }

    public D(Object eventLogger, String facebookVersion) {
        this(1);
        a = eventLogger;
        c_2 = facebookVersion;
    }

    public D(InAppPurchase helper, PlayBillingClient client, String planId) {
        this(3);
        a = helper;
        b_2 = client;
        c_2 = planId;
    }

    /** Builder: sets the backend name. */
    public D r(String backendName) {
        a = backendName;
        return this;
    }

    /** Builder: the transport context. */
    public TransportContexts c() {
        return new TransportContexts((String) a, (byte[]) b_2, (PriorityCodes) c_2);
    }

    /** Logger: a login event's bundle for this auth attempt. */
    public static Bundle n(String authId) {
        Bundle bundle = new Bundle();
        bundle.putString("0_auth_logger_id", authId);
        bundle.putLong("1_timestamp_ms", System.currentTimeMillis());
        return bundle;
    }

    /** The profile manager. */
    public static synchronized D l() {
        if (profileManager == null) {
            profileManager = new D(2);
        }
        return profileManager;
    }

    /** Profile manager: sets the current profile (null: signed out). Nothing is cached here. */
    public void s(Object profile, boolean writeToCache) {
        a = profile;
    }

    /** Billing: once connected, looks the plan up. */
    @Override
    public void onSetupFinished(BillingOutcome outcome) {
        if (outcome.responseCode == 0) {
            ((PlayBillingClient) b_2).queryProductAsync((String) c_2, this);
        } else {
            CallbackDispatcher.reportPurchases(outcome, null);
        }
    }

    /** Billing: a found plan starts its purchase flow; otherwise the outcome goes to the page. */
    @Override
    public void onResult(BillingOutcome outcome, List products) {
        if (outcome.responseCode == 0) {
            ((PlayBillingClient) b_2).launchBillingFlow(((InAppPurchase) a).activity, (String) c_2);
        } else {
            CallbackDispatcher.reportPurchases(outcome, null);
        }
    }
}
