/*
 * Wraps a cost value kept as a string, not a number.
 */
package go.boutique.affiliate.models.woocommerce;

public class Cost {

    private String value;

    public String getValue() {
        return value;
    }
}
