/*
 * Checks the order detail screen for two seeded orders: its item rows, navigation from an item to
 * its product, and the tracking list. open starts the activity with an order id in the intent and
 * settles the test backend so the order and its tracking replies have arrived before the lists are
 * read.
 */
package go.boutique.affiliate.views.ui;

import static go.boutique.affiliate.views.Rows.row;
import static go.boutique.affiliate.views.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.Rows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Rows.signIn();
    }

    /**
     * Each call builds a new activity, so one test can open several orders in turn.
     */
    private OrderActivity open(int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_id", orderId);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    @Test
    public void j30_orderPageListsItsItemsAndTracking() {
        OrderActivity activity = open(501);
        RecyclerView items = activity.findViewById(R.id.recycler_view);
        assertEquals(2, items.getAdapter().getItemCount());
        View first = row(items, 0);
        first.findViewById(R.id.lay_cart).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // Clicking an item opens the product screen with that item's product id.
        assertEquals(101, product.getIntExtra("product_id", 0));
        // The quantity is appended to the SKU text, so a line of two ends in " X2".
        assertTrue(text(first, R.id.txt_product_sku).endsWith(" X2"));
        // no tracking number: no statuses asked for
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view_tracking)).getAdapter().getItemCount());

        // Order 502 has a tracking number, so its statuses are fetched and shown in order, first
        // one Picked up.
        RecyclerView tracking = open(502).findViewById(R.id.recycler_view_tracking);
        assertEquals(3, tracking.getAdapter().getItemCount());
        assertEquals("Picked up", text(row(tracking, 0), R.id.txt_status));
    }
}
