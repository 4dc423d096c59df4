/*
 * Robolectric tests for the product screen. open builds ProductActivity with a product_id extra
 * and settles the backend, so the product is loaded before any checks. pick taps one option inside
 * the nested attribute and term lists. Cart and wishlist contents are read back through a
 * ListManagement built on the application context, which shows what the screen stored after each
 * tap.
 */
package go.boutique.affiliate.views.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.views.Rows;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {
    /**
     * Built once per test instance. It reads the stored cart and wishlist that the screen's
     * buttons change.
     */
    private final ListManagement listManagement = new ListManagement(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static ProductActivity open(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("product_id", productId);
        // setup takes the activity through create, start and resume. Settle then lets the product
        // request finish, so callers get a filled-in screen.
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    /** Taps option {@code option} of attribute row {@code attribute}. */
    private static void pick(ProductActivity activity, int attribute, int option) {
        // The attribute index selects the outer row, and the option index selects a term inside
        // that row's own list.
        View row = Rows.row(activity.findViewById(R.id.recycler_view_attributes), attribute);
        Rows.row(row.findViewById(R.id.recycler_view_attribute_terms), option).findViewById(R.id.lay_option).performClick();
    }

    @Test
    public void j22_variableProductOptionsChooseTheVariationThatGoesToTheCart() {
        ProductActivity activity = open(104); // Summer Dress: Size S/M/L, Color Red/Blue
        assertEquals("Summer Dress", Rows.text(activity.findViewById(R.id.lay_product), R.id.txt_product_name));
        RecyclerView attributes = activity.findViewById(R.id.recycler_view_attributes);
        assertEquals(2, attributes.getAdapter().getItemCount());
        assertEquals("Color", Rows.text(Rows.row(attributes, 1), R.id.txt_attribute));

        // Adding a variable product before choosing its options shows the choose-options toast and
        // leaves the cart empty.
        activity.findViewById(R.id.btn_add_to_cart).performClick();
        assertEquals(activity.getString(R.string.choose_options), ShadowToast.getTextOfLatestToast());
        assertEquals(0, listManagement.loadDataCart().size());

        // Picking M after S in the same attribute replaces the choice. This is why localOption
        // holds 2 entries, one per attribute, after three taps.
        pick(activity, 0, 0); // S, then changed to M
        pick(activity, 0, 1);
        pick(activity, 1, 0); // Red
        assertEquals(2, activity.localOption.size());
        // With M and Red chosen, the price shown is that variation's (4,200DZD), and the cart line
        // stores variation 1042.
        assertEquals("4,200DZD", Rows.text(activity.findViewById(R.id.lay_product), R.id.txt_product_price));
        activity.findViewById(R.id.btn_add_to_cart).performClick();
        List<Cart> cart = listManagement.loadDataCart();
        assertEquals(1, cart.size());
        assertEquals(1042, cart.get(0).getVariation().getId().intValue());
        assertEquals("1", Rows.text(activity.findViewById(R.id.lay_toolbar), R.id.txt_cart_count));

        Rows.signIn(); // the cart line reads the variation's name
        // The cart screen is built with no settle, so the name checked must already be available
        // when it is created.
        CartActivity cartScreen = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertEquals("Summer Dress - M, Red", Rows.text(Rows.row(cartScreen.findViewById(R.id.recycler_view), 0), R.id.txt_product_name));
    }

    @Test
    public void j22_simpleProductAddedOnceWishlistToggledReviewsShareAndZoom() {
        ProductActivity activity = open(101);
        // Two taps on a simple product give one cart line with quantity 2 and no variation. The
        // toolbar badge stays at "1", so it counts lines, not units.
        activity.findViewById(R.id.btn_add_to_cart).performClick();
        activity.findViewById(R.id.btn_add_to_cart).performClick();
        List<Cart> cart = listManagement.loadDataCart();
        assertEquals(1, cart.size());
        assertNull(cart.get(0).getVariation());
        assertEquals(2, cart.get(0).getQuantity());
        assertEquals("1", Rows.text(activity.findViewById(R.id.lay_toolbar), R.id.txt_cart_count));

        // The wishlist button toggles: the first tap stores product 101, and the second removes
        // it.
        activity.findViewById(R.id.lay_wishlist).performClick();
        assertEquals(101, listManagement.loadDataWishlist().get(0).getId());
        activity.findViewById(R.id.lay_wishlist).performClick();
        assertEquals(0, listManagement.loadDataWishlist().size());

        // The reviews screen receives the same product_id. The share tap starts a wrapper whose
        // EXTRA_INTENT holds the share intent, and its text ends with the product link for id 101.
        activity.findViewById(R.id.btn_reviews).performClick();
        Intent reviews = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewsActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(101, reviews.getIntExtra("product_id", 0));
        activity.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Config.PRODUCT + 101));

        // Instantiating page 0 directly gives the image view without laying out the pager.
        // Clicking it opens a dialog with a photo_view.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        ((View) pager.getAdapter().instantiateItem((ViewGroup) pager, 0)).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.photo_view));

        // as in the product lists, a product without a price cannot be added
        assertEquals(View.GONE, open(128).findViewById(R.id.btn_add_to_cart).getVisibility()); // Custom Tailoring
    }
}
