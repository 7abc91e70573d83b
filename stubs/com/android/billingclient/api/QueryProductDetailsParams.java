// Stand-in for the Play Billing Library's QueryProductDetailsParams (not served by any registry): only the members this app calls.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Drops the list, so the built params name no product, unlike the library's builder.
         */
        public Builder setProductList(List<Product> productList) {
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams();
        }
    }

    public static final class Product {

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {

            public Builder setProductId(String productId) {
                return this;
            }

            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                return new Product();
            }
        }
    }
}
