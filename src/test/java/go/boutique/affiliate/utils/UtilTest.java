/*
 * Checks Util's cart totals, price formatting, error-message parsing and calling-code lookup,
 * building products and variations with ListManagementTest's JSON helpers. The calling-code test
 * sets the SIM country through Robolectric's TelephonyManager shadow.
 */
package go.boutique.affiliate.utils;

import static go.boutique.affiliate.utils.ListManagementTest.json;
import static go.boutique.affiliate.utils.ListManagementTest.variation;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.models.woocommerce.Product;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void checkoutAndCommissionTotals() {
        // The shirt costs 1000 and has a fixed commission of 200 in its meta data; the mug has an
        // empty price and no meta data.
        Product shirt = json("{\"id\":1,\"price\":\"1000\",\"meta_data\":[{\"key\":\"RTWWWAP_FIXED_COMMISSION_BOX\",\"value\":\"200\"}]}", Product.class);
        Product mug = json("{\"id\":2,\"price\":\"\",\"meta_data\":[]}", Product.class);
        // Three plain shirts at 1000, two shirts on variation 7 at 100 each and one mug at 0 give
        // 3200; the commission counts all five shirts, 5 x 200 = 1000.
        List<Cart> cart = Arrays.asList(
                new Cart(shirt, null, 3),
                new Cart(shirt, variation(7, ""), 2),
                new Cart(mug, null, 1));

        // the variation's price (100) wins over the product's; an empty price counts as 0
        assertEquals(3000 + 200, Util.calcCheckOutPrice(cart), 0.001);
        // the commission comes from the product's meta data, whatever the variation
        assertEquals(200 * 5, Util.calcCommissionTotal(cart), 0.001);
        // 3 + 2 + 1 = 6 units across the three lines.
        assertEquals(6, Util.getTotalQuantityOfCart(cart));
        // The mug's meta data is empty, so the key is not found and the lookup gives "0".
        assertEquals("0", Util.getValueOfKey(mug.getMeta_data(), "rtwwwap_fixed_commission_box"));
    }

    @Test
    public void formatPriceGroupsThousandsAndDropsTrailingZeros() {
        // The default locale is pinned to US so the grouping separator is a comma and the decimal
        // mark a dot; the expected strings would otherwise depend on the machine's locale.
        Locale.setDefault(Locale.US);
        // 1234.5 is grouped as 1,234 and keeps its single decimal; 1000.0 loses its zero fraction.
        assertEquals("1,234.5", Util.formatPrice("1234.5"));
        assertEquals("1,000", Util.formatPrice(1000.0));
        assertEquals("0", Util.formatPrice(""));
    }

    @Test
    public void errorMessageIsTheBodysMessageOrTheFallback() {
        // A JSON body with a message field gives that message; one without it, or a body that is
        // not JSON at all, gives the fixed fallback text.
        assertEquals("Invalid customer ID.", Util.getMessageError("{\"message\":\"Invalid customer ID.\"}"));
        assertEquals("une erreur s'est produite", Util.getMessageError("{\"code\":500}"));
        assertEquals("une erreur s'est produite", Util.getMessageError("<html>502</html>"));
    }

    @Test
    public void countryCallingCodeComesFromTheSimCountry() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM country "fr" is expected to map to calling code 33.
        shadowOf(telephonyManager).setSimCountryIso("fr");
        assertEquals("33", Util.getCountryZipCode(context));
        shadowOf(telephonyManager).setSimCountryIso("zz");
        // A country code the lookup does not know falls back to 213.
        assertEquals("213", Util.getCountryZipCode(context));
    }
}
