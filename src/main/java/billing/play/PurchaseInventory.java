/*
 * Indexes purchases by each of their product ids so findProduct is a map lookup, and exposes the
 * map's values as an unmodifiable list.
 */
package billing.play;

import billing.ProductCatalog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PurchaseInventory implements ProductCatalog {

    /**
     * When two purchases share a product id, the later one in the input list wins.
     */
    private final HashMap<String, PlayPurchase> purchasesBySku = new HashMap<>();

    private final Set<String> acknowledgedSkus = new HashSet<>();
    private final Set<String> pendingSkus = new HashSet<>();

    private final List purchases;

    public PurchaseInventory(List<PlayPurchase> purchases) {
        for (PlayPurchase purchase : purchases) {
            for (String sku : purchase.getProductIds()) {
                purchasesBySku.put(sku, purchase);
            }
            if (purchase.isAcknowledged()) {
                acknowledgedSkus.addAll(purchase.getProductIds());
            } else {
                pendingSkus.addAll(purchase.getProductIds());
            }
        }

        // Taken from the map's values, so there is one entry per product id: a purchase with two
        // ids appears twice, in hash order.
        this.purchases = Collections.unmodifiableList(new ArrayList<>(this.purchasesBySku.values()));
    }

    @Override
    public List getProducts() {
        return purchases;
    }

    @Override
    public PlayPurchase findProduct(String sku) {
        return purchasesBySku.get(sku);
    }
}
