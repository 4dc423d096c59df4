/*
 * Holds three image source strings, src and the variants woocommerce_thumbnail and
 * woocommerce_single, each readable through a getter only.
 */
package go.boutique.affiliate.models.woocommerce;

public class Image {

    private String src;
    private String woocommerce_thumbnail;
    private String woocommerce_single;

    public String getSrc() {
        return src;
    }

    public String getWoocommerce_thumbnail() {
        return woocommerce_thumbnail;
    }

    public String getWoocommerce_single() {
        return woocommerce_single;
    }
}
