// Stand-in for Play Billing's result listeners (purchases query, product lookup, purchase updates).
package billing;

import java.util.List;

public interface BillingResultListener {
    void onResult(BillingOutcome outcome, List list);
}
