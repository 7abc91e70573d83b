// Stand-in for the Play Billing Library's QueryProductDetailsResult (not served by any registry): it holds no products.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class QueryProductDetailsResult {

    public List<ProductDetails> getProductDetailsList() {
        return Collections.emptyList();
    }
}
