// Stand-in for the Play Billing Library's ProductDetailsResponseListener (not served by any registry).
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
