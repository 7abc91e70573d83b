/*
 * Finds purchases by product id and lists products; EMPTY finds nothing and lists nothing.
 */
package billing;

import java.util.Collections;
import java.util.List;

public interface ProductCatalog {

    ProductCatalog EMPTY = new ProductCatalog() {
        @Override
        public PurchaseDetails findProduct(String id) {
            return null;
        }

        @Override
        public List getProducts() {
            return Collections.EMPTY_LIST;
        }
    };

    PurchaseDetails findProduct(String id);

    List getProducts();

}
