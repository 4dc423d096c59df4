/*
 * Models an order: id, status, creation date, total, customer_id, customer note, Billing, payment
 * method and title, plus lists of MetaData, LineItem and ShippingLine entries and a uid. id,
 * date_created and total have no setters, so this class cannot assign them. payment_method,
 * payment_method_title and uid are write-only. The list getters and setters hand over the list
 * objects themselves, so the caller and the order share one list.
 */
package go.boutique.affiliate.models.woocommerce;

import java.util.List;

public class Order {

    private int id;
    private String status;
    /**
     * A raw string; no date format is checked here.
     */
    private String date_created;
    /**
     * Stored as text, not a number, so sums need parsing first.
     */
    private String total;
    private int customer_id;
    private String customer_note;
    private Billing billing;
    private String payment_method;
    private String payment_method_title;
    private List<MetaData> meta_data;
    private List<LineItem> line_items;
    private List<ShippingLine> shipping_lines;
    private String uid;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate_created() {
        return date_created;
    }

    public String getTotal() {
        return total;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_note() {
        return customer_note;
    }

    public void setCustomer_note(String customer_note) {
        this.customer_note = customer_note;
    }

    public Billing getBilling() {
        return billing;
    }

    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setPayment_method_title(String payment_method_title) {
        this.payment_method_title = payment_method_title;
    }

    public List<MetaData> getMeta_data() {
        return meta_data;
    }

    public void setMeta_data(List<MetaData> meta_data) {
        this.meta_data = meta_data;
    }

    public List<LineItem> getLine_items() {
        return line_items;
    }

    public void setLine_items(List<LineItem> line_items) {
        this.line_items = line_items;
    }

    public List<ShippingLine> getShipping_lines() {
        return shipping_lines;
    }

    public void setShipping_lines(List<ShippingLine> shipping_lines) {
        this.shipping_lines = shipping_lines;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
