/*
 * One order line: name, product_id, variation_id, quantity, sku, a total string and an Image.
 * product_id and quantity can be read and written, variation_id is write-only, and name, sku,
 * total and image are read-only.
 */
package go.boutique.affiliate.models.woocommerce;

public class LineItem {

    private String name;
    private int product_id;
    private int variation_id;
    private int quantity;
    private String sku;
    /**
     * The total is text, so callers must parse it before doing arithmetic.
     */
    private String total;
    private Image image;

    public String getName() {
        return name;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setVariation_id(int variation_id) {
        this.variation_id = variation_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSku() {
        return sku;
    }

    public String getTotal() {
        return total;
    }

    public Image getImage() {
        return image;
    }
}
