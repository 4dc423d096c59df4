/*
 * Read-only product record: id, name, type, sku, the price and regular_price strings, an on_sale
 * flag, stock_status, and lists of categories, images, meta data and attributes. There are no
 * setters. The list getters return the stored lists themselves, so changes made through them
 * affect this product.
 */
package go.boutique.affiliate.models.woocommerce;

import java.util.List;

public class Product {

    private int id;
    private String name;
    private String type;
    private String sku;
    /**
     * Prices are strings, so comparing or adding them needs parsing.
     */
    private String price;
    private String regular_price;
    private boolean on_sale;
    private String stock_status;
    private List<Category> categories;
    private List<Image> images;
    private List<MetaData> meta_data;
    private List<Attribute> attributes;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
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

    public String getStock_status() {
        return stock_status;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<MetaData> getMeta_data() {
        return meta_data;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }
}
