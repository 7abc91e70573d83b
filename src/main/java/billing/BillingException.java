/*
 * Checked exception carrying the BillingResponseCode of a failure.
 */
package billing;

public class BillingException extends Exception {
    public final BillingResponseCode responseCode;

    public BillingException(BillingResponseCode responseCode) {
        this.responseCode = responseCode;
    }
}
