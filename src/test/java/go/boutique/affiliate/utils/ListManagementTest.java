/*
 * Exercises ListManagement on the Robolectric application: cart and wishlist lists are saved,
 * loaded back, and searched by product and variation id on the loaded copies, and a variation is
 * picked from a list of selected options. JUnit builds a new test instance for each test, so the
 * field initializer gives every test its own ListManagement. The json and variation helpers are
 * package-visible so that UtilTest builds its models the same way.
 */
package go.boutique.affiliate.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.models.local.Option;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.models.woocommerce.Variation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListManagementTest {

    /**
     * Parses a JSON literal with a fresh Gson into the given model class; UtilTest imports it
     * statically.
     */
    static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * The price is always "100"; attributes is spliced raw into the JSON array, so "" gives an
     * empty attribute list and each element must be a complete object with name and option.
     */
    static Variation variation(int id, String attributes) {
        return json("{\"id\":" + id + ",\"price\":\"100\",\"attributes\":[" + attributes + "]}", Variation.class);
    }

    private final ListManagement listManagement = new ListManagement(RuntimeEnvironment.getApplication());

    @Test
    public void cartLinesMatchOnProductAndVariationAndSurviveStorage() {
        Product simple = json("{\"id\":1,\"price\":\"10\"}", Product.class);
        Product variable = json("{\"id\":2,\"price\":\"20\"}", Product.class);
        // The simple product's line has a null variation and the variable one variation 7, so the
        // lookups below can tell lines apart by the pair of product id and variation id.
        listManagement.saveDataCart(new ArrayList<>(Arrays.asList(
                new Cart(simple, null, 1),
                new Cart(variable, variation(7, ""), 2))));

        List<Cart> cart = listManagement.loadDataCart();
        assertEquals(2, cart.size());
        // The test expects variation id 0 to match only a line without a variation and a nonzero
        // id only the line's own variation: (1, 0) and (2, 7) hit, (1, 7) and (2, 0) miss.
        assertTrue(listManagement.isExistInCart(cart, 1, 0));
        assertFalse(listManagement.isExistInCart(cart, 1, 7));
        assertTrue(listManagement.isExistInCart(cart, 2, 7));
        assertFalse(listManagement.isExistInCart(cart, 2, 0));
        // Positions are indexes in the loaded list in saved order, so the variable line is at 1;
        // an absent product gives -1.
        assertEquals(1, listManagement.getPositionInCart(cart, 2, 7));
        assertEquals(-1, listManagement.getPositionInCart(cart, 3, 0));
    }

    @Test
    public void variationIsChosenFromTheSelectedOptions() {
        // Variation 10 is Red and S, variation 11 is Blue and M.
        List<Variation> variations = Arrays.asList(
                variation(10, "{\"name\":\"Color\",\"option\":\"Red\"},{\"name\":\"Size\",\"option\":\"S\"}"),
                variation(11, "{\"name\":\"Color\",\"option\":\"Blue\"},{\"name\":\"Size\",\"option\":\"M\"}"));
        List<Option> selected = new ArrayList<>();
        // Lower-case "color" and "blue" still select variation 11, so the names and values are
        // expected to match regardless of case.
        selected.add(new Option("color", "blue"));
        selected.add(new Option("Size", "M"));
        assertEquals(11, listManagement.getVariation(variations, selected).getId().intValue());

        // choosing again overwrites the option of the same attribute
        assertTrue(listManagement.isExistInOption(selected, "COLOR", "Red"));
        // The colour is now Red while the size is still M, and no variation is Red and M, so the
        // result is null.
        assertEquals(null, listManagement.getVariation(variations, selected));
        // Index 1 is still the Size option; changing it to S gives Red and S, which is variation
        // 10.
        selected.get(1).setOption("S");
        assertEquals(10, listManagement.getVariation(variations, selected).getId().intValue());

        // an attribute the variation does not list counts as matched; an unknown value does not
        assertEquals(10, listManagement.getVariation(variations,
                new ArrayList<>(Arrays.asList(new Option("Material", "Wool")))).getId().intValue());
        // Both variations list Color, and neither has Green, so neither matches.
        assertNull(listManagement.getVariation(variations,
                new ArrayList<>(Arrays.asList(new Option("Color", "Green")))));
        // a value counts on its own attribute only: a black one with a red trim is not red
        assertEquals(10, listManagement.getVariation(Arrays.asList(
                variation(12, "{\"name\":\"Color\",\"option\":\"Black\"},{\"name\":\"Trim\",\"option\":\"Red\"}"), variations.get(0)),
                new ArrayList<>(Arrays.asList(new Option("Color", "Red")))).getId().intValue());
    }

    @Test
    public void wishlistPositionIsFoundAfterStorage() {
        // The anonymous TypeToken subclass keeps the generic ArrayList<Product> type, so Gson
        // builds Product elements.
        List<Product> wishlist = new Gson().fromJson("[{\"id\":5},{\"id\":9}]",
                new TypeToken<ArrayList<Product>>() { }.getType());
        listManagement.saveDataWishlist(wishlist);

        // The lookup runs on the loaded copy, so the ids must survive storage.
        List<Product> stored = listManagement.loadDataWishlist();
        // Product 9 is the second entry, giving 1; product 4 is absent, giving -1.
        assertEquals(1, listManagement.getPositionInWishlist(stored, 9));
        assertEquals(-1, listManagement.getPositionInWishlist(stored, 4));
    }
}
