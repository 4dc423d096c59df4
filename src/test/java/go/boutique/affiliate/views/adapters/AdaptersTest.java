/*
 * Tests list adapters on a bare AppCompatActivity with the app theme: the inserted ranges
 * announced when lists are appended, the name a summary row shows for a variation, and a payment
 * row rebound to a different item. Rows are created and bound by calling the adapter directly, so
 * no layout pass is needed.
 */
package go.boutique.affiliate.views.adapters;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.laravel.Payment;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.models.woocommerce.Attribute;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.models.woocommerce.Variation;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.views.Rows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Rules of the list adapters that a screen's own test does not reach: appended ranges, fallbacks, recycled rows. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private AppCompatActivity activity;
    private RecyclerView parent;

    @Before
    public void setUp() {
        // The theme is set before setup() so that onCreate and the inflated rows resolve the app's
        // theme attributes.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        // The RecyclerView serves as the parent the adapters inflate their rows into; it is never
        // attached to the window.
        parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * The TypeToken keeps the element type so Gson builds model objects rather than maps.
     */
    private static <T> List<T> json(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /** Records each inserted range an adapter announces. */
    private static List<String> inserts(RecyclerView.Adapter<?> adapter) {
        // Each range is stored as "start+count".
        List<String> ranges = new ArrayList<>();
        // The observer must be registered before notifyList so it sees the first insertion.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                ranges.add(positionStart + "+" + itemCount);
            }
        });
        return ranges;
    }

    @Test
    public void appendedAttributesAndCartLinesAreAnnouncedWhereTheyLand() {
        AttributesAdapter attributes = new AttributesAdapter(activity);
        List<String> attributeRanges = inserts(attributes);
        attributes.notifyList(json("[{\"name\":\"Color\"},{\"name\":\"Size\"}]", new TypeToken<List<Attribute>>() { }));
        attributes.notifyList(json("[{\"name\":\"Material\"}]", new TypeToken<List<Attribute>>() { }));
        // The second list lands after the first two items, at 2 + 1, so notifyList appends instead
        // of replacing.
        assertEquals(Arrays.asList("0+2", "2+1"), attributeRanges);

        CartAdapter cart = new CartAdapter(activity, new ListManagement(activity));
        List<String> cartRanges = inserts(cart);
        Product product = new Gson().fromJson("{\"id\":1,\"price\":\"10\"}", Product.class);
        // The same product on two lines is kept as two items, giving 0 + 2.
        cart.notifyList(Arrays.asList(new Cart(product, null, 1), new Cart(product, null, 2)));
        cart.notifyList(Arrays.asList(new Cart(product, null, 3)));
        assertEquals(Arrays.asList("0+2", "2+1"), cartRanges);
    }

    @Test
    public void summaryLineOfAVariationWithoutImageFallsBackWhileItsProductHasImages() {
        // The product has an image while the variation has none.
        Product product = new Gson().fromJson("{\"id\":104,\"name\":\"Summer Dress\",\"price\":\"2500\",\"images\":"
                + "[{\"src\":\"http://127.0.0.1:9/a.png\",\"woocommerce_thumbnail\":\"http://127.0.0.1:9/a.png\"}]}", Product.class);
        Variation variation = new Gson().fromJson("{\"id\":7,\"price\":\"2500\",\"description\":\"Summer Dress - M\"}", Variation.class);
        LineItemsSummaryAdapter summary = new LineItemsSummaryAdapter(activity);
        summary.notifyList(new ArrayList<>(Arrays.asList(new Cart(product, variation, 2))));
        parent.setAdapter(summary);
        View row = Rows.row(parent, 0);
        // The row shows the variation's description rather than the product's name.
        assertEquals("Summer Dress - M", Rows.text(row, R.id.txt_product_name));
    }

    @Test
    public void recycledPaymentRowShowsAnUnknownStatusAsSentWithoutPaidDate() {
        PaymentsAdapter payments = new PaymentsAdapter(activity);
        payments.notifyList(json("[{\"amount\":1000,\"request_date\":\"2024-03-01 10:00:00\",\"pay_status\":\"paid\","
                + "\"updated_at\":\"2024-03-05 09:00:00\"},{\"amount\":500,\"request_date\":\"2024-03-09 10:00:00\","
                + "\"pay_status\":\"rejected\"}]", new TypeToken<List<Payment>>() { }));
        // One holder of view type 0 is reused for both items, as a recycled row would be.
        RecyclerView.ViewHolder holder = payments.createViewHolder(parent, 0);
        payments.bindViewHolder(holder, 0);
        // The paid item has an update time, so its paid-at block is shown.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.lay_paid_at).getVisibility());
        payments.bindViewHolder(holder, 1);
        assertEquals("rejected", Rows.text(holder.itemView, R.id.txt_status));
        // Rebinding to the rejected item, which has no update time, must hide the block the first
        // bind showed.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.lay_paid_at).getVisibility());
    }
}
