/*
 * Wraps one Cost object, readable through getCost only.
 */
package go.boutique.affiliate.models.woocommerce;

public class Settings {

    private Cost cost;

    public Cost getCost() {
        return cost;
    }
}
