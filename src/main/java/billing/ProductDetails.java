/*
 * Read-only description of a product for sale, with its price both as text and as a number.
 */
package billing;

public interface ProductDetails {
    String getProductId();

    String getDescription();

    ProductId.ProductType getType();

    String getPrice();

    String getCurrency();

    float getPriceAmount();

    String getTitle();
}
