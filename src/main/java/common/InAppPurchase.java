package common;

import billing.PlayBillingClient;

import com.zendevan.app.MainActivity;

import handlers.PurchasesListener;

/** The app's billing helper: its client's purchase updates go to the page. */
public final class InAppPurchase {
    /** Kept for the purchase flow, which starts on an activity. */
    public final MainActivity activity;

    public final PlayBillingClient billingClient;

    public InAppPurchase(MainActivity activity) {
        this.activity = activity;
        this.billingClient = new PlayBillingClient(new PurchasesListener(this, 7));
    }
}
