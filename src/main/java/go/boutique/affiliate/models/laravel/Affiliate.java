/*
 * Holds an affiliate's money figures and flags as plain mutable fields: pending, approved and paid
 * commission, a wallet amount, a notification count and whether a payment request exists. The
 * accessors store and return values as given, with no checks and no derived totals.
 */
package go.boutique.affiliate.models.laravel;

public class Affiliate {

    private boolean has_payment_request;
    private double pending_commission;
    private double approved_commission;
    private double paid_commission;
    private double wallet;
    /**
     * The count is a double, so callers wanting a whole number must convert it, e.g. 3.0 to 3.
     */
    private double count_notifications;

    /**
     * When never set, the flag reads false and every number reads 0.0.
     */
    public boolean isHas_payment_request() {
        return has_payment_request;
    }

    public void setHas_payment_request(boolean has_payment_request) {
        this.has_payment_request = has_payment_request;
    }

    public double getPending_commission() {
        return pending_commission;
    }

    public void setPending_commission(double pending_commission) {
        this.pending_commission = pending_commission;
    }

    public double getApproved_commission() {
        return approved_commission;
    }

    public void setApproved_commission(double approved_commission) {
        this.approved_commission = approved_commission;
    }

    public double getPaid_commission() {
        return paid_commission;
    }

    public void setPaid_commission(double paid_commission) {
        this.paid_commission = paid_commission;
    }

    public double getWallet() {
        return wallet;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public double getCount_notifications() {
        return count_notifications;
    }

    public void setCount_notifications(double count_notifications) {
        this.count_notifications = count_notifications;
    }
}
