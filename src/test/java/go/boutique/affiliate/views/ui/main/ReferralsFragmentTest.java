/*
 * Robolectric tests of the referrals fragment, hosted afresh for a signed-in user before each test
 * against the local shop backend. They check that each status badge gets its own tint, and that a
 * row opens its order or, for a manual referral, only shows a toast. They also check that
 * scrolling to the end appends the second page, and that rebuilding the view does not repeat the
 * first page.
 */
package go.boutique.affiliate.views.ui.main;

import static go.boutique.affiliate.views.Rows.row;
import static go.boutique.affiliate.views.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.Rows;
import go.boutique.affiliate.views.ui.OrderActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferralsFragmentTest {

    AppCompatActivity activity;
    RecyclerView list;

    @Before
    public void setUp() {
        TestBackend.start();
        Rows.signIn();
        activity = Rows.host(new ReferralsFragment());
        list = activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void j28_referralsShowEachStatusBadgeAndOpenTheirOrder() {
        // 25 is the server's default page size, so the first load is one full page.
        assertEquals(25, list.getAdapter().getItemCount());
        // each badge text has its own tint
        Map<String, Integer> tints = new HashMap<>();
        // A badge text missing from this map gives null, which fails the test when it is unboxed
        // for getColor.
        tints.put(activity.getString(R.string.on_hold), R.color.orange);
        tints.put(activity.getString(R.string.approved), R.color.tiffany_blue);
        tints.put(activity.getString(R.string.paid), R.color.green);
        tints.put(activity.getString(R.string.rejected), R.color.red);
        tints.put(activity.getString(R.string.waiting_for_payment), R.color.blue);
        Map<String, Integer> seen = new HashMap<>();
        View manual = null, withOrder = null;
        for (int i = 0; i < 25; i++) {
            View row = row(list, i);
            String badge = text(row, R.id.txt_referral_state);
            assertEquals(ContextCompat.getColor(activity, tints.get(badge)),
                    row.findViewById(R.id.txt_referral_state).getBackgroundTintList().getDefaultColor());
            seen.put(badge, i);
            // Each variable keeps the last row of its kind on the page; with no manual row, manual
            // stays null and the click below throws.
            if (text(row, R.id.txt_order_id).equals(activity.getString(R.string.manual_referral))) manual = row;
            else withOrder = row;
            // the order's own status, "wc-" prefixed by the server
            if (text(row, R.id.txt_order_id).equals("#501")) assertEquals(activity.getString(R.string.on_hold), text(row, R.id.txt_order_status));
        }
        // Equal key sets mean all five statuses appear within the first 25 rows.
        assertEquals(tints.keySet(), seen.keySet());

        manual.findViewById(R.id.lay_referral).performClick();
        assertEquals(activity.getString(R.string.manual_referral), ShadowToast.getTextOfLatestToast());
        // A manual referral has no order to open, so it starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        withOrder.findViewById(R.id.lay_referral).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        // The extra's order id must be the number shown after the hash sign.
        assertEquals("#" + intent.getIntExtra("order_id", 0), text(withOrder, R.id.txt_order_id));
        assertEquals(View.VISIBLE, withOrder.findViewById(R.id.lay_order_status).getVisibility());
    }

    @Test
    public void j28_scrollingToTheEndAddsTheNextPageAfterTheFirst() {
        String first = text(row(list, 0), R.id.txt_date) + text(row(list, 0), R.id.txt_order_id);
        // a fling that comes to rest is what asks for the next page
        list.smoothScrollBy(0, 500);
        list.stopScroll();
        TestBackend.settle();

        // 28 is the 25 rows of page one plus 3 rows on page two.
        assertEquals(28, list.getAdapter().getItemCount());
        // An unchanged first row shows that the second page was appended, not put in place of the
        // first.
        assertEquals(first, text(row(list, 0), R.id.txt_date) + text(row(list, 0), R.id.txt_order_id));
        // page 2 begins with the referral of 2024-03-25 12:01:00: the shop's hours run 00 to 23
        assertEquals("25 March 2024, 12:01#509", text(row(list, 25), R.id.txt_date) + text(row(list, 25), R.id.txt_order_id));
    }

    @Test
    public void j28_aRecreatedViewListsTheFirstPageOnce() {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        // Detach and attach rebuild the view; 25 rather than 50 shows that the first page is
        // listed once.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        TestBackend.settle();
        assertEquals(25, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
