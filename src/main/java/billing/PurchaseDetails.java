/*
 * State of a purchase: whether it is acknowledged or auto-renewing, and which product ids it
 * covers.
 */
package billing;

import java.util.Set;

public interface PurchaseDetails {

    boolean isAcknowledged();

    Set getProductIds();

    boolean isAutoRenewing();
}
