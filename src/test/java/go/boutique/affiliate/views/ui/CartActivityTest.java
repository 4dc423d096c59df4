/*
 * Exercises the cart screen against the test backend: a signed-out visit is sent to
 * authentication, and a signed-in cart is checked line by line as quantities change and lines are
 * deleted. storeCart builds and saves a cart through ListManagement from real product responses,
 * and CheckoutActivityTest reuses it. The activity and the test share that ListManagement storage,
 * so each click can be checked both in the saved cart and in the on-screen totals.
 */
package go.boutique.affiliate.views.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.views.Rows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone screen: every line and method row is laid out
public class CartActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** Stores a cart of the given seed products (one each), as the product screens do. */
    static ListManagement storeCart(int... productIds) throws IOException {
        List<Cart> cart = new ArrayList<>();
        for (int id : productIds) cart.add(new Cart(ApiWoocommerce.getInstance().getProduct(id).execute().body(), null, 1));
        ListManagement lists = new ListManagement(RuntimeEnvironment.getApplication());
        lists.saveDataCart(cart);
        return lists;
    }

    private static String text(CartActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void j25_cartWithoutSessionOpensAuthentication() {
        // Without Rows.signIn there is no session: the activity finishes during setup and opens
        // authentication instead.
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j25_cartLinesTotalsQuantitiesAndDelete() throws IOException {
        Rows.signIn();
        ListManagement lists = storeCart(101, 103); // 1200 + 1800, commission 150 + 150
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView lines = activity.findViewById(R.id.recycler_view);
        assertEquals(2, lines.getChildCount());
        // 1,200 + 1,800 = 3,000 for the two lines, shown with a thousands separator and the DZD
        // suffix.
        assertEquals("3,000DZD", text(activity, R.id.txt_check_out_price));
        assertEquals("300DZD", text(activity, R.id.txt_total_commission));

        // Adding to the first line makes it 2 × 1,200 + 1,800 = 4,200, and commission 2 × 150 +
        // 150 = 450.
        lines.getChildAt(0).findViewById(R.id.img_add).performClick();
        assertEquals(2, lists.loadDataCart().get(0).getQuantity());
        assertEquals("4,200DZD", text(activity, R.id.txt_check_out_price));
        assertEquals("450DZD", text(activity, R.id.txt_total_commission));
        lines.getChildAt(0).findViewById(R.id.img_minus).performClick();
        // Two minus clicks from quantity 2 leave 1, so the quantity stops at 1 rather than
        // reaching 0.
        lines.getChildAt(0).findViewById(R.id.img_minus).performClick();
        assertEquals(1, lists.loadDataCart().get(0).getQuantity());

        lines.getChildAt(0).findViewById(R.id.img_delete).performClick();
        // Deletion waits for the confirmation dialog; the looper is then idled so the removal and
        // its refresh run before the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lists.loadDataCart().size());
        // The first line (product 101) was removed, leaving product 103 and a total of 1,800.
        assertEquals(103, lists.loadDataCart().get(0).getProduct().getId());
        assertEquals("1,800DZD", text(activity, R.id.txt_check_out_price));

        lines.getChildAt(0).findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the last line swaps the cart layout for the empty-state layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_empty_state).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_cart).getVisibility());
    }
}
