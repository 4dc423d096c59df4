/*
 * Two error kinds, NETWORK and SERVER, let callers tell failures apart.
 */
package go.boutique.affiliate.models.woocommerce.error;

public enum EnumError {
    NETWORK,
    SERVER
}
