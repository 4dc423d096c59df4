/*
 * Robolectric tests of the categories fragment against the local shop backend. The first makes the
 * first load fail by stopping the shop server, recovers through the retry tap, and checks a row
 * and the activity it starts. It then feeds an empty list to the view model to reach the empty
 * state. The second rebuilds the fragment's view and checks that the list is not doubled.
 */
package go.boutique.affiliate.views.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.viewmodels.FragmentProductCategoriesViewModel;
import go.boutique.affiliate.views.Rows;
import go.boutique.affiliate.views.ui.CategoryProductsActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ProductCategoriesFragmentTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void j19_categoriesListedRetriedAfterErrorAndEmptyPageShowsEmptyState() {
        // The server is stopped before the fragment is hosted, so its first request fails and the
        // connection-error layout shows.
        ShopServer.stop();
        ProductCategoriesFragment fragment = new ProductCategoriesFragment();
        Rows.host(fragment);
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.recycler_view_categories);
        assertEquals(View.VISIBLE, root.findViewById(R.id.lay_check_connection).getVisibility());

        TestBackend.start();
        // The retry tap must come after the restart; tapped earlier, the reload would reach the
        // stopped server again.
        root.findViewById(R.id.txt_check).performClick();
        TestBackend.settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(4, list.getAdapter().getItemCount()); // the top-level ones
        View beauty = Rows.row(list, 0);
        assertEquals("Beauty", Rows.text(beauty, R.id.txt_row_category));
        // The server counts a category's products over the category and all its descendants, so
        // this can exceed the products tagged Beauty alone.
        assertEquals("4 products", Rows.text(beauty, R.id.txt_row_count));
        beauty.findViewById(R.id.lay_row_category).performClick();
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(CategoryProductsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11, started.getIntExtra("category_id", 0));
        assertEquals("Beauty", started.getStringExtra("category"));

        // a first page that comes back empty
        new ViewModelProvider(fragment).get(FragmentProductCategoriesViewModel.class)
                .getCategoriesMutableLiveData.setValue(new ArrayList<>());
        // The list is set on the view model the fragment holds, standing for an empty first page
        // without a server round trip.
        assertEquals(View.VISIBLE, root.findViewById(R.id.lay_empty_state).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void j19_aRecreatedViewListsTheFirstPageOnce() {
        ProductCategoriesFragment fragment = new ProductCategoriesFragment();
        AppCompatActivity activity = Rows.host(fragment);
        // Detaching then attaching rebuilds the fragment's view but keeps the fragment, so a
        // second load must not add to the rows already held.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        TestBackend.settle();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view_categories);
        // 4 rather than 8: the first page appears once.
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
