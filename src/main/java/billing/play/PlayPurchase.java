/*
 * Adapts a Play Billing Purchase to the app's PurchaseDetails by forwarding each query to the
 * wrapped purchase.
 */
package billing.play;

import com.android.billingclient.api.Purchase;

import billing.PurchaseDetails;

import java.util.HashSet;
import java.util.Set;

/**
 * A Play Billing purchase.
 */
public class PlayPurchase implements PurchaseDetails {

    private final Purchase purchase;

    public PlayPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public boolean isAcknowledged() {
        return purchase.isAcknowledged();
    }

    @Override
    public Set<String> getProductIds() {
        // Copies the product list into a new set, so changes to the result do not reach the
        // purchase and duplicate ids collapse into one.
        return new HashSet<>(purchase.getProducts());
    }

    @Override
    public boolean isAutoRenewing() {
        return purchase.isAutoRenewing();
    }
}
