/*
 * Walks the category products screen for category 1 through its child-category strip, the price
 * sort, paging and the row/grid toggle. The category id and title travel in the launch intent, and
 * TestBackend.settle follows every step that makes a request so the lists are filled before they
 * are read. Each assertion reads the RecyclerView adapters and the paging counter exposed by the
 * activity, so the checks depend on the order of the seeded products.
 */
package go.boutique.affiliate.views.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.Rows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoryProductsActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void j20_categoryProductsSortedByPricePagedWithChildStripAndRowGridSwitch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryProductsActivity.class)
                .putExtra("category_id", 1).putExtra("category", "Clothing");
        CategoryProductsActivity activity = Robolectric.buildActivity(CategoryProductsActivity.class, intent).setup().get();
        TestBackend.settle();
        assertEquals("Clothing", Rows.text(activity.findViewById(android.R.id.content), R.id.txt_title_activity));
        RecyclerView children = activity.findViewById(R.id.recycler_view_child_categories);
        assertEquals(3, children.getAdapter().getItemCount());
        assertEquals("Kids", Rows.text(Rows.row(children, 0), R.id.txt_row_category));
        // A zero height would mean the strip was hidden or never laid out, which the adapter count
        // alone would not reveal.
        assertTrue(children.getHeight() > 0); // the strip is seen and its rows laid out
        assertEquals("Kids", Rows.text(children.findViewHolderForAdapterPosition(0).itemView, R.id.txt_row_category));
        // the whole strip is in view and its one page was short: no further page is asked for
        children.scrollBy(40, 0);
        TestBackend.settle();
        // paginationCategory still 1 shows the scroll requested no second page of child
        // categories.
        assertEquals(1, activity.paginationCategory);

        activity.findViewById(R.id.extended_floating_action_button).performClick();
        // Sorting is chosen in the dialog opened by the floating button; the product list is
        // reloaded from its first page.
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_order_by_price).performClick();
        TestBackend.settle();
        RecyclerView products = activity.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, products.getVisibility());
        // 25 is one full page, which is what lets a scroll request another.
        assertEquals(25, products.getAdapter().getItemCount());
        assertEquals("Custom Tailoring", Rows.text(Rows.row(products, 0), R.id.txt_product_name));
        assertEquals("Cotton T-Shirt", Rows.text(Rows.row(products, 1), R.id.txt_product_name));
        assertEquals("1,200DZD", Rows.text(Rows.row(products, 1), R.id.txt_product_price));
        assertEquals("Kids Pyjama", Rows.text(Rows.row(products, 2), R.id.txt_product_name));

        // a full page scrolled to rest asks for page 2, which is appended in the same order
        products.smoothScrollBy(0, 500);
        // stopScroll puts the list in the idle scroll state, the point at which the screen asks
        // for page 2.
        products.stopScroll();
        TestBackend.settle();
        // 25 from the first page plus 8 from the second gives 33, with the first page's rows left
        // in place.
        assertEquals(33, products.getAdapter().getItemCount());
        assertEquals("Custom Tailoring", Rows.text(Rows.row(products, 0), R.id.txt_product_name));
        assertEquals("Amber Polo", Rows.text(Rows.row(products, 25), R.id.txt_product_name));
        assertEquals("Handbag", Rows.text(Rows.row(products, 32), R.id.txt_product_name));

        StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) products.getLayoutManager();
        // Grid mode shows 2 columns, row mode 1, and the grid button restores 2 on the same layout
        // manager.
        assertEquals(2, layout.getSpanCount());
        activity.findViewById(R.id.btn_display_row).performClick();
        assertEquals(1, layout.getSpanCount());
        activity.findViewById(R.id.btn_display_grid).performClick();
        assertEquals(2, layout.getSpanCount());
        assertTrue(activity.findViewById(R.id.lay_empty_state).getVisibility() == View.GONE);
    }
}
