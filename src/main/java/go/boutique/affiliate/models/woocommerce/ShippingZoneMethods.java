/*
 * Read-only method record: a title, a method_id and a Settings object whose Cost holds a string
 * value.
 */
package go.boutique.affiliate.models.woocommerce;

public class ShippingZoneMethods {

    private String title;
    private String method_id;
    private Settings settings;

    public String getTitle() {
        return title;
    }

    public String getMethod_id() {
        return method_id;
    }

    public Settings getSettings() {
        return settings;
    }
}
