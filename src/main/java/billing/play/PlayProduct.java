/*
 * Wraps a Play Billing product. Id, title, description and type are read from the wrapped object,
 * while price text, price in micros and currency come from the constructor. The offer token is
 * kept beside them and returned unchanged.
 */
package billing.play;

import billing.ProductDetails;
import billing.ProductId;

/**
 * A Play Billing product with the price of the offer it is bought through.
 */
public class PlayProduct implements ProductDetails {

    private final com.android.billingclient.api.ProductDetails billingObject;
    /**
     * Null for one-time products.
     */
    private final String offerToken;
    private final String price;
    private final long priceMicros;
    private final String currency;

    public PlayProduct(com.android.billingclient.api.ProductDetails billingObject, String offerToken, String price, long priceMicros, String currency) {
        this.billingObject = billingObject;
        this.offerToken = offerToken;
        this.price = price;
        this.priceMicros = priceMicros;
        this.currency = currency;
    }

    public com.android.billingclient.api.ProductDetails getBillingObject() {
        return billingObject;
    }

    public String getOfferToken() {
        return offerToken;
    }

    @Override
    public String getProductId() {
        return billingObject.getProductId();
    }

    @Override
    public String getDescription() {
        return billingObject.getDescription();
    }

    @Override
    public ProductId.ProductType getType() {
        // Only the Play type string "subs" maps to Subscription; every other type, such as
        // "inapp", becomes Purchase.
        return "subs".equals(billingObject.getProductType())
                ? ProductId.ProductType.Subscription
                : ProductId.ProductType.Purchase;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public float getPriceAmount() {
        // Micros are millionths of the currency unit, so 12990000 gives 12.99f. The float result
        // can round large amounts.
        return priceMicros / 1000000f;
    }

    @Override
    public String getTitle() {
        return billingObject.getTitle();
    }
}
