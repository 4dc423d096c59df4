/*
 * One cart entry: a product, its chosen variation and a quantity. Only quantity can change after
 * construction, and setQuantity stores any int, including zero or negative values, without checks.
 */
package go.boutique.affiliate.models.local;

import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.models.woocommerce.Variation;

public class Cart {

    private Product product;
    private Variation variation;
    private int quantity;

    /**
     * Keeps the given references, not copies.
     */
    public Cart(Product product, Variation variation, int quantity) {
        this.product = product;
        this.variation = variation;
        this.quantity = quantity;
    }

    public Product getProduct() {
        return product;
    }

    public Variation getVariation() {
        return variation;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
