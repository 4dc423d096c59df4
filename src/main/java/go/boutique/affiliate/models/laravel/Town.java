/*
 * Wraps a single town name, readable through one getter.
 */
package go.boutique.affiliate.models.laravel;

public class Town {

    private String town;

    public String getTown() {
        return town;
    }
}
