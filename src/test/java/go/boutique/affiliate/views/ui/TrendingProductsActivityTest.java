package go.boutique.affiliate.views.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.api.data.ApiWoocommerce;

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
        assertEquals(25, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_product_name);
        assertEquals("Phone Case", first.getText().toString());

        // a full page come to rest asks for page 2
        list.smoothScrollBy(0, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.settle();
        assertEquals(25 + ApiWoocommerce.getInstance().getTrendingProducts(2).execute().body().size(), list.getAdapter().getItemCount());
    }
}
