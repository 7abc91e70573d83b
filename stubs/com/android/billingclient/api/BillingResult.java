// Stand-in for the Play Billing Library's BillingResult (not served by any registry): only the members this app calls.
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public int getOnPurchasesUpdatedSubResponseCode() {
        return 0;
    }
}
