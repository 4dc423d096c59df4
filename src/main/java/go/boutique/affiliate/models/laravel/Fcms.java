/*
 * Groups a token with aff_id, uid and device_type. Every field has only a setter, so callers fill
 * instances and nothing here reads them back.
 */
package go.boutique.affiliate.models.laravel;

public class Fcms {

    private String token;
    private int aff_id;
    private String uid;
    private String device_type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAff_id(int aff_id) {
        this.aff_id = aff_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }
}
