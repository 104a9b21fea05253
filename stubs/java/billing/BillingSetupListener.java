// Stand-in for Play Billing's BillingClientStateListener.
package billing;

public interface BillingSetupListener {
    void onSetupFinished(BillingOutcome outcome);
}
