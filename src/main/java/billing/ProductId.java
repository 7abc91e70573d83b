/*
 * Immutable value that pairs a product id string with its type. Both must be non-null, and equals
 * and hashCode use both.
 */
package billing;

public final class ProductId {
    private final String productId;

    private final ProductType type;

    public enum ProductType {
        Purchase, Subscription
    }

    /**
     * A null id or type throws NullPointerException at once, so every instance has both set.
     */
    public ProductId(String id, ProductType type) {
        if (id == null) {
            throw new NullPointerException("id is marked non-null but is null");
        }
        if (type == null) {
            throw new NullPointerException("type is marked non-null but is null");
        }
        this.productId = id;
        this.type = type;
    }

    /**
     * Shorthands for the two types; a null id still throws.
     */
    public static ProductId purchase(String productId) {
        return new ProductId(productId, ProductType.Purchase);
    }

    public static ProductId subscription(String productId) {
        return new ProductId(productId, ProductType.Subscription);
    }

    public String getId() {
        return productId;
    }

    public ProductType getType() {
        return type;
    }

    /**
     * Equal only to another ProductId with an equal id string and the same type.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductId)) return false;
        final ProductId other = (ProductId) o;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type))
            return false;
        return true;
    }

    /**
     * Works out to (59 + id.hashCode()) * 59 + type.hashCode(), so ProductIds that are equal have
     * the same hash.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        return result;
    }

    public String toString() {
        return "ProductId(id=" + this.getId() + ", type=" + this.getType() + ")";
    }
}
