/*
 * Outcome codes of billing calls; isOk is true only for OK.
 */
package billing;

public enum BillingResponseCode {
    OK,
    USER_CANCELED,
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    DEVELOPER_ERROR,
    RESULT_ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED,
    PURCHASE_FLOW_INSUFFICIENT_FUNDS,
    PURCHASE_FLOW_USER_INELIGIBLE;

    public boolean isOk() {
        return equals(BillingResponseCode.OK);
    }
}
