/*
 * Holds a title and a link, readable through getters only.
 */
package go.boutique.affiliate.models.laravel;

public class Formation {

    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
