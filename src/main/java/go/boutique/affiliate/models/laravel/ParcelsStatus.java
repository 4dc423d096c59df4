/*
 * Holds one parcel tracking entry: its date, tracking code, status text, reason, and the wilaya
 * and commune each as both an id and a name. All fields are plain mutable values that the
 * accessors pass through unchanged, with no checks.
 */
package go.boutique.affiliate.models.laravel;

public class ParcelsStatus {

    /**
     * The date is kept as raw text; any parsing into a date is left to callers.
     */
    private String date_status;
    private String tracking;
    private String status;
    private String reason;
    /**
     * Unset ids read 0 and unset names read null; nothing keeps an id and its matching name
     * consistent.
     */
    private int wilaya_id;
    private int commune_id;
    private String wilaya_name;
    private String commune_name;

    public String getDate_status() {
        return date_status;
    }

    public void setDate_status(String date_status) {
        this.date_status = date_status;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getWilaya_id() {
        return wilaya_id;
    }

    public void setWilaya_id(int wilaya_id) {
        this.wilaya_id = wilaya_id;
    }

    public int getCommune_id() {
        return commune_id;
    }

    public void setCommune_id(int commune_id) {
        this.commune_id = commune_id;
    }

    public String getWilaya_name() {
        return wilaya_name;
    }

    public void setWilaya_name(String wilaya_name) {
        this.wilaya_name = wilaya_name;
    }

    public String getCommune_name() {
        return commune_name;
    }

    public void setCommune_name(String commune_name) {
        this.commune_name = commune_name;
    }
}
