// Stand-in for the Play Billing Library's ProductDetails (not served by any registry): only the members this app
// calls. The stand-in billing never yields one, so only the shape is given.
package com.android.billingclient.api;

import java.util.List;

public abstract class ProductDetails {

    public abstract String getProductId();

    public abstract String getProductType();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails();

    public abstract List<SubscriptionOfferDetails> getSubscriptionOfferDetails();

    public abstract static class OneTimePurchaseOfferDetails {

        public abstract String getFormattedPrice();

        public abstract long getPriceAmountMicros();

        public abstract String getPriceCurrencyCode();
    }

    public abstract static class SubscriptionOfferDetails {

        public abstract String getOfferToken();

        public abstract PricingPhases getPricingPhases();
    }

    public abstract static class PricingPhases {

        public abstract List<PricingPhase> getPricingPhaseList();
    }

    public abstract static class PricingPhase {

        public abstract String getFormattedPrice();

        public abstract long getPriceAmountMicros();

        public abstract String getPriceCurrencyCode();
    }
}
