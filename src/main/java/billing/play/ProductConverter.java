package billing.play;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns Play Billing product details into products: a one-time product with its price, a
 * subscription with its first offer and that offer's full price.
 */
class ProductConverter {

    static List<billing.ProductDetails> convertPurchases(List<ProductDetails> detailsList) {
        List<billing.ProductDetails> products = new ArrayList<>();
        for (ProductDetails details : detailsList) {
            ProductDetails.OneTimePurchaseOfferDetails oneTime = details.getOneTimePurchaseOfferDetails();
            List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
            if (oneTime != null) {
                products.add(new PlayProduct(details, null, oneTime.getFormattedPrice(), oneTime.getPriceAmountMicros(), oneTime.getPriceCurrencyCode()));
            } else if (offers != null && !offers.isEmpty()) {
                // The last pricing phase is the recurring price, after any introductory phases.
                List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
                ProductDetails.PricingPhase phase = phases.get(phases.size() - 1);
                products.add(new PlayProduct(details, offers.get(0).getOfferToken(), phase.getFormattedPrice(), phase.getPriceAmountMicros(), phase.getPriceCurrencyCode()));
            }
        }
        return products;
    }
}
