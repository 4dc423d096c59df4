/*
 * Pairs an EnumError category with a message; both are fixed at construction and only readable
 * afterwards.
 */
package go.boutique.affiliate.models.woocommerce.error;

public class Errors {

    private EnumError error;
    private String message;

    public Errors(EnumError error, String message) {
        this.error = error;
        this.message = message;
    }

    public EnumError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
