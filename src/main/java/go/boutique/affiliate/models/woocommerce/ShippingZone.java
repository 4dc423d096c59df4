/*
 * Read-only record holding an int id and a name.
 */
package go.boutique.affiliate.models.woocommerce;

public class ShippingZone {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
