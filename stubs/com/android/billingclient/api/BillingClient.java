// Stand-in for the Play Billing Library's BillingClient (not served by any registry): only the members this app calls.
// Billing is unavailable: every answer carries BILLING_UNAVAILABLE and no purchase, and the asynchronous answers are
// posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** The response code of every answer: 3 = BILLING_UNAVAILABLE. */
    static int responseCode = 3;
    /** The purchases every query and purchase flow answers with. */
    static List<Purchase> purchases = Collections.emptyList();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result() {
        return new BillingResult(responseCode, responseCode == 0 ? "" : "Billing is not available");
    }

    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> listener.onBillingSetupFinished(result()));
    }

    /**
     * Always false here, unlike the library, where it turns true once startConnection has set up a
     * connection.
     */
    public boolean isReady() {
        return false;
    }

    public void endConnection() { }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        handler.post(() -> listener.onAcknowledgePurchaseResponse(result()));
    }

    /**
     * Shows no purchase screen, unlike the library; when responseCode is 0, the stored purchases
     * are posted straight to the listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (responseCode == 0) {
            handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(), purchases));
        }
        return result();
    }

    public BillingResult isFeatureSupported(String feature) {
        return result();
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        handler.post(() -> listener.onProductDetailsResponse(result(), new QueryProductDetailsResult()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        handler.post(() -> listener.onQueryPurchasesResponse(result(), purchases));
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
