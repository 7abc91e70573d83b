package com.android.billingclient.api;

import android.os.Looper;

import java.util.Collections;

import org.robolectric.util.ReflectionHelpers;

import billing.BillingConnector;

import static org.robolectric.Shadows.shadowOf;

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

    /**
     * Unavailable; the app start's own connection is let finish, and one left by an earlier test
     * whose looper never ran is dropped.
     */
    public static void fresh() {
        unavailable();
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(BillingConnector.class, "billingClient", null);
    }
}
