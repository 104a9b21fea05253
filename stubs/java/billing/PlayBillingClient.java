// Stand-in for the Play Billing client: the store account owns nothing and every purchase flow ends
// cancelled; only a test's addPurchase gives the account a purchase. Answers come on the main looper.
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import purchases.PurchasesQuery;

public final class PlayBillingClient {
    /** The store's products: the app's two subscriptions. */
    public static final Set<String> products = Set.of("10q_reports_annual", "10q_reports_monthly");

    static final ArrayList<Purchase> owned = new ArrayList<>();

    final BillingResultListener updates;

    public PlayBillingClient(BillingResultListener updates) {
        this.updates = updates;
    }

    /** For tests: the account now owns a purchase with this JSON; later queries list it. */
    public static void addPurchase(String json) {
        owned.add(new Purchase(json));
    }

    /** Starts the connection: it always sets up OK. */
    public void f(BillingSetupListener listener) {
        post(() -> listener.onSetupFinished(new BillingOutcome(0)));
    }

    public void queryPurchasesAsync(PurchasesQuery query, BillingResultListener listener) {
        List<Purchase> list = new ArrayList<>(owned);
        post(() -> listener.onResult(new BillingOutcome(0), list));
    }

    /** Looks a product up: OK with [productId], or ITEM_UNAVAILABLE (4) with an empty list. */
    public void queryProductAsync(String productId, BillingResultListener listener) {
        boolean known = products.contains(productId);
        post(() -> listener.onResult(new BillingOutcome(known ? 0 : 4), known ? List.of(productId) : List.of()));
    }

    /** The flow ends without a purchase: USER_CANCELED (1) goes to the updates listener. */
    public void launchBillingFlow(Activity activity, String productId) {
        post(() -> updates.onResult(new BillingOutcome(1), null));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
