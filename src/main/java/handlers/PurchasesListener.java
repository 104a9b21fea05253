package handlers;

import app.firebase.CallbackDispatcher;

import billing.BillingOutcome;
import billing.BillingResultListener;

import common.InAppPurchase;

import java.util.List;

/**
 * Sends purchases to the page: type 6 answers the purchases query, type 7 the purchase updates.
 * Both report the same way.
 */
public final class PurchasesListener implements BillingResultListener {
    public final InAppPurchase helper;
    public final int type;

    public PurchasesListener(InAppPurchase helper, int type) {
        this.helper = helper;
        this.type = type;
    }

    @Override
    public void onResult(BillingOutcome outcome, List purchases) {
        CallbackDispatcher.reportPurchases(outcome, purchases);
    }
}
