/*
 * Gives BillingConnector a new PlayBillingSession built from the stored context and the listener
 * that the base class passes to createClient.
 */
package billing.play;

import android.content.Context;

import billing.BillingClient;
import billing.BillingConnector;

/**
 * Connects through the Play Billing Library.
 */
public class PlayBillingConnector extends BillingConnector {

    private final Context context;

    public PlayBillingConnector(Context context) {
        this.context = context;
    }

    @Override
    protected BillingClient createClient(BillingClient.BillingListener listener) {
        return new PlayBillingSession(context, listener);
    }
}
