package billing.play;

import billing.ProductId;

/**
 * Product types as the Play Billing Library names them.
 */
class ProductTypeMapper {

    static String toTypeString(ProductId.ProductType type) {
        return type == ProductId.ProductType.Subscription ? "subs" : "inapp";
    }
}
