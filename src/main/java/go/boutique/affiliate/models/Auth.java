/*
 * Carries an identity and paging parameters (uid, email, aff_id, order_id, page and per_page) as
 * one object. Only uid can be read back through a getter; every other field is write-only in this
 * class.
 */
package go.boutique.affiliate.models;

public class Auth {

    private String uid;
    private String email;
    private int aff_id;
    private int order_id;
    private int page;
    private int per_page;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAff_id(int aff_id) {
        this.aff_id = aff_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }
}
