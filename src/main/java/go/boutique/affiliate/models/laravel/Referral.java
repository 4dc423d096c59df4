/*
 * Models one referral entry with nineteen fields: the owner (uid, aff_id), type and status codes,
 * the linked order_id with order_status, amount with capped and currency, product and payment
 * details, device, signed_up_id, ip, a message and several date strings. Accessors are uneven:
 * order_status has only a getter. uid, aff_id, type, batch_id, capped, currency, product_details,
 * payment_type, device, signed_up_id, both payment dates and ip have only setters. Only order_id,
 * date, status, amount and message can be both read and written.
 */
package go.boutique.affiliate.models.laravel;

public class Referral {

    private String uid;
    private int aff_id;
    /**
     * type, status and capped are int codes whose meanings are not defined in this class.
     */
    private int type;
    private int order_id;
    private String order_status;
    private String batch_id;
    /**
     * This date and both payment dates are plain strings that are neither validated nor parsed
     * here.
     */
    private String date;
    private int status;
    /**
     * Kept as a double next to a separate currency string; no rounding or conversion happens here.
     */
    private double amount;
    private int capped;
    private String currency;
    private String product_details;
    private String payment_type;
    private String device;
    private int signed_up_id;
    private String payment_create_date;
    private String payment_update_date;
    private String message;
    private String ip;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAff_id(int aff_id) {
        this.aff_id = aff_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCapped(int capped) {
        this.capped = capped;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProduct_details(String product_details) {
        this.product_details = product_details;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setSigned_up_id(int signed_up_id) {
        this.signed_up_id = signed_up_id;
    }

    public void setPayment_create_date(String payment_create_date) {
        this.payment_create_date = payment_create_date;
    }

    public void setPayment_update_date(String payment_update_date) {
        this.payment_update_date = payment_update_date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
