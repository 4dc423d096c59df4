/*
 * Robolectric test for the search screen. Searches are submitted as the keyboard's search action,
 * and settle lets the backend answer before the results are read. It checks a list of matches, the
 * empty state when nothing matches, and the refusal of a whitespace-only query sent through the
 * retry control.
 */
package go.boutique.affiliate.views.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.Rows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Rows.signIn();
    }

    @Test
    public void j21_searchListsMatchesShowsEmptyStateAndRefusesBlankRetry() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.edit_search);
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        edit.setText("shirt");
        // The search runs through the editor action, as it would from the keyboard's search key,
        // not through a button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        // "shirt" returns two products, in the order Linen Shirt then Cotton T-Shirt.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Linen Shirt", Rows.text(Rows.row(list, 0), R.id.txt_product_name));
        assertEquals("Cotton T-Shirt", Rows.text(Rows.row(list, 1), R.id.txt_product_name));

        edit.setText("nothing like this");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.settle();
        // With no matches, the empty-state layout is shown and the search layout is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_empty_state).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_state_search).getVisibility());

        // Three spaces count as blank input.
        edit.setText("   ");
        // The retry control refuses the blank query with the required-field toast. No loading
        // state is shown and the empty state stays in place.
        activity.findViewById(R.id.txt_check).performClick();
        assertEquals(activity.getString(R.string.this_field_is_required), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_empty_state).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_loading_state).getVisibility());
    }
}
