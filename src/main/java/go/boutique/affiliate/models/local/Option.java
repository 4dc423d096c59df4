/*
 * Pairs a name with a selected option value; the name is fixed at construction while setOption
 * replaces the chosen value.
 */
package go.boutique.affiliate.models.local;

public class Option {

    private String name;
    private String option;

    public Option(String name, String option) {
        this.name = name;
        this.option = option;
    }

    public String getName() {
        return name;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
