/*
 * Describes a payment request: who asked (uid, aff_id), the amount, request_date, pay_status, a
 * batch_id and the receiving account name and number. Most fields have both accessors, but uid,
 * aff_id and batch_id are write-only and updated_at is read-only, with no setter.
 */
package go.boutique.affiliate.models.laravel;

public class Payment {

    private String uid;
    private int aff_id;
    /**
     * A double holds binary approximations, so decimal amounts may not be exact.
     */
    private double amount;
    /**
     * Dates are plain strings; no format is checked or parsed here.
     */
    private String request_date;
    private String pay_status;
    private String batch_id;
    private String account_name;
    private String account_number;
    private String updated_at;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAff_id(int aff_id) {
        this.aff_id = aff_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRequest_date() {
        return request_date;
    }

    public void setRequest_date(String request_date) {
        this.request_date = request_date;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
