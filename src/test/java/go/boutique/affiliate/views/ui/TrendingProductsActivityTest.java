/*
 * Robolectric test for the trending products screen. The first page loads when the activity is
 * created, with Phone Case at the top. Each scroll that comes to rest after a full page makes the
 * screen request the next one.
 */
package go.boutique.affiliate.views.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.Rows;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrendingProductsActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void j16_trendingProductsListedBySalesAndPaged() throws Exception {
        TrendingProductsActivity activity = Robolectric.buildActivity(TrendingProductsActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_product_name);
        assertEquals("Phone Case", first.getText().toString());

        // each full page come to rest asks for the next one, until a short page ends the list
        for (int i = 0; i < 3; i++) {
            // Each round scrolls a little, idles the main looper for a second so the scroll comes
            // to rest, then settles the page request it triggered.
            list.smoothScrollBy(0, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestBackend.settle();
        }
        // Three rounds end at 52 items, and Phone Case is still first, so later pages are appended
        // after the earlier ones rather than replacing them.
        assertEquals(52, list.getAdapter().getItemCount());
        assertEquals("Phone Case", Rows.text(Rows.row(list, 0), R.id.txt_product_name));
    }
}
