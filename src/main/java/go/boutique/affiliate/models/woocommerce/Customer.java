/*
 * Represents a customer account with a numeric id, uid, username, email, first and last names,
 * role, a Billing object and a list of MetaData. id, email, both names and billing can be read and
 * written. username and role are read-only, and uid and meta_data are write-only.
 */
package go.boutique.affiliate.models.woocommerce;

import java.util.List;

public class Customer {

    private int id;
    private String uid;
    private String username;
    private String email;
    private String first_name;
    private String last_name;
    private String role;
    /**
     * Holds the Billing reference itself, so edits made through getBilling() change this
     * customer's data.
     */
    private Billing billing;
    private List<MetaData> meta_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getRole() {
        return role;
    }

    public Billing getBilling() {
        return billing;
    }

    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    public void setMeta_data(List<MetaData> meta_data) {
        this.meta_data = meta_data;
    }
}
