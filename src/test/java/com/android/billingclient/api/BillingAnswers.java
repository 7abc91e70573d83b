package com.android.billingclient.api;

import java.util.Collections;

/** Test-only switch of the billing stand-in: answer OK with one purchase, or back to unavailable. */
public final class BillingAnswers {

    private BillingAnswers() {
    }

    public static void purchased(String json, String signature) throws Exception {
        BillingClient.responseCode = 0;
        BillingClient.purchases = Collections.singletonList(new Purchase(json, signature));
    }

    public static void unavailable() {
        BillingClient.responseCode = 3;
        BillingClient.purchases = Collections.emptyList();
    }
}
