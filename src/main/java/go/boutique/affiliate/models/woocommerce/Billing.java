/*
 * Holds billing contact details: names, company, city, state, country and phone. first_name,
 * last_name, state and phone can be read and written. company, city and country have setters only,
 * so they can be set here but not read back.
 */
package go.boutique.affiliate.models.woocommerce;

public class Billing {

    private String first_name;
    private String last_name;
    private String company;
    private String city;
    private String state;
    private String country;
    /**
     * Kept as a string, so leading zeros and symbols such as + are preserved.
     */
    private String phone;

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

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
