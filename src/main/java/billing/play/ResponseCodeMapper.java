/*
 * Translates Play Billing results into the app's BillingResponseCode: fromBillingResult checks the
 * purchase-flow sub-response first and otherwise falls back to fromResponseCode, which maps the
 * numeric response code.
 */
package billing.play;

import com.android.billingclient.api.BillingResult;

import billing.BillingResponseCode;

/**
 * Maps Play Billing response codes; codes without an own constant become RESULT_ERROR.
 */
class ResponseCodeMapper {

    /**
     * Switches over raw ints; every case returns, so there is no fall-through, and there is no
     * case for 6, which falls to the default.
     */
    static BillingResponseCode fromResponseCode(int responseCode) {
        switch (responseCode) {
            case 0:
                return BillingResponseCode.OK;
            case 1:
                return BillingResponseCode.USER_CANCELED;
            case 2:
                return BillingResponseCode.SERVICE_UNAVAILABLE;
            case 3:
                return BillingResponseCode.BILLING_UNAVAILABLE;
            case 4:
                return BillingResponseCode.ITEM_UNAVAILABLE;
            case 5:
                return BillingResponseCode.DEVELOPER_ERROR;
            case 7:
                return BillingResponseCode.ITEM_ALREADY_OWNED;
            case 8:
                return BillingResponseCode.ITEM_NOT_OWNED;
            default:
                return BillingResponseCode.RESULT_ERROR;
        }
    }

    /**
     * A purchase flow's sub-response code (1 insufficient funds, 2 user ineligible) wins over the
     * response code.
     */
    static BillingResponseCode fromBillingResult(BillingResult result) {
        switch (result.getOnPurchasesUpdatedSubResponseCode()) {
            case 1:
                return BillingResponseCode.PURCHASE_FLOW_INSUFFICIENT_FUNDS;
            case 2:
                return BillingResponseCode.PURCHASE_FLOW_USER_INELIGIBLE;
            // Any other sub-response, e.g. 0, defers to the plain response code, so a result with
            // code 7 and sub-response 0 maps to ITEM_ALREADY_OWNED.
            default:
                return fromResponseCode(result.getResponseCode());
        }
    }
}
