/*
 * Robolectric test for the wishlist screen. Two products are fetched synchronously from the
 * backend and stored through ListManagement, and the activity built afterwards must list them in
 * the stored order.
 */
package go.boutique.affiliate.views.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.utils.ListManagement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WishlistActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void j24_wishlistScreenListsStoredProducts() throws Exception {
        List<Product> wishlist = new ArrayList<>();
        // execute runs the call synchronously, and body is the parsed product.
        wishlist.add(ApiWoocommerce.getInstance().getProduct(101).execute().body());
        wishlist.add(ApiWoocommerce.getInstance().getProduct(124).execute().body());
        new ListManagement(RuntimeEnvironment.getApplication()).saveDataWishlist(wishlist);

        // No settle is needed, because the list comes from local storage that is already present
        // when the activity is created.
        WishlistActivity activity = Robolectric.buildActivity(WishlistActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Stored order is kept, so product 124, saved second, is at position 1 with the name Argan
        // Oil.
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_product_name);
        assertEquals("Argan Oil", second.getText().toString());
    }
}
