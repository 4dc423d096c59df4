/*
 * Read-only attribute description: a name, a single option and a list of options, each exposed
 * through a getter.
 */
package go.boutique.affiliate.models.woocommerce;

import java.util.List;

public class Attribute {

    private String name;
    private String option;
    private List<String> options;

    public String getName() {
        return name;
    }

    public String getOption() {
        return option;
    }

    public List<String> getOptions() {
        return options;
    }
}
