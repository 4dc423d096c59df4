/*
 * Read-only variation record: id, description, sku and price strings, an on_sale flag, an Image
 * and an Attribute list. id is a boxed Integer, so it may be null, and unboxing a null id to int
 * throws NullPointerException.
 */
package go.boutique.affiliate.models.woocommerce;

import java.util.List;

public class Variation {

    private Integer id;
    private String description;
    private String sku;
    private String price;
    private String regular_price;
    private boolean on_sale;
    private Image image;
    private List<Attribute> attributes;

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getRegular_price() {
        return regular_price;
    }

    public boolean getOn_sale() {
        return on_sale;
    }

    public Image getImage() {
        return image;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }
}
