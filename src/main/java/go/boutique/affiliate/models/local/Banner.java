/*
 * Pairs a guid with a url, both exposed only through getters.
 */
package go.boutique.affiliate.models.local;

public class Banner {

    private String guid;
    private String url;

    public String getGuid() {
        return guid;
    }

    public String getUrl() {
        return url;
    }
}
