/*
 * Keeps a single billing client in a static field shared by all subclasses: the first
 * startConnection creates it, and later calls only add their listener.
 */
package billing;

public abstract class BillingConnector {

    private static BillingClient billingClient;

    protected abstract BillingClient createClient(BillingClient.BillingListener listener);

    /**
     * If release returns false, the client stays and is reused by the next startConnection.
     */
    public final void endConnection() {
        if (billingClient != null && billingClient.release()) {
            billingClient = null;
        }
    }

    public final void startConnection(BillingClient.BillingListener listener) {
        if (billingClient != null) {
            billingClient.addListener(listener);
            return;
        }
        billingClient = createClient(listener);
    }

}
