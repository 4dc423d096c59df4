/*
 * One shipping entry of method_id, method_title and a total string. Only method_title has a
 * getter; the other two are set but not read back here.
 */
package go.boutique.affiliate.models.woocommerce;

public class ShippingLine {

    private String method_id;
    private String method_title;
    private String total;

    public void setMethod_id(String method_id) {
        this.method_id = method_id;
    }

    public String getMethod_title() {
        return method_title;
    }

    public void setMethod_title(String method_title) {
        this.method_title = method_title;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
