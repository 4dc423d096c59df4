/*
 * Robolectric tests for the orders screen, run against TestBackend. setUp starts the backend,
 * signs in, builds OrdersActivity and settles the pending calls. It then keeps the RecyclerView
 * and its OrdersAdapter, which the tests use to find rows by order id. Each test taps a row
 * control (trash, tracking number, copy or the row itself), answers any dialog, and settles again.
 * It then checks the adapter count, the parcel-status dialog, the clipboard text, a toast or the
 * next started activity.
 */
package go.boutique.affiliate.views.ui;

import static go.boutique.affiliate.views.Rows.row;
import static go.boutique.affiliate.views.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.woocommerce.Order;
import go.boutique.affiliate.views.Rows;
import go.boutique.affiliate.views.adapters.OrdersAdapter;

import com.google.gson.Gson;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersActivityTest {

    OrdersActivity activity;
    OrdersAdapter adapter;
    RecyclerView list;

    @Before
    public void setUp() {
        // The backend is started and a user signed in before the activity is built, and settle
        // runs after the build. This means the list read below already holds the backend's orders.
        TestBackend.start();
        Rows.signIn();
        activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        TestBackend.settle();
        list = activity.findViewById(R.id.recycler_view);
        // The adapter field is set only here. The second test rebuilds the activity and list but
        // does not reassign it, so orderRow belongs to the setUp screen.
        adapter = (OrdersAdapter) list.getAdapter();
    }

    /**
     * Maps an order id to its adapter position, then to the row view at that position. An id that
     * is no longer listed gives position -1, as the deletion test expects.
     */
    private View orderRow(int id) {
        return row(list, adapter.getPositionOf(id));
    }

    @Test
    public void j29_onHoldOrderIsDeletedFromTheList() {
        // The seeded backend lists 10 orders. Order 501 is on hold and shows a trash icon, while
        // order 502 hides it.
        assertEquals(10, adapter.getItemCount());
        View onHold = orderRow(501);
        assertEquals(activity.getString(R.string.on_hold), text(onHold, R.id.txt_order_state));
        assertEquals(View.GONE, orderRow(502).findViewById(R.id.img_trash).getVisibility());

        onHold.findViewById(R.id.img_trash).performClick();
        // The positive button confirms the deletion, and settle lets the delete request finish
        // before the list is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.settle();

        // The count drops from 10 to 9, id 501 has no position, and the progress dialog shown
        // during the request is gone.
        assertEquals(9, adapter.getItemCount());
        assertEquals(-1, adapter.getPositionOf(501));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen: the rows below the deleted one are on it
    public void j29_everyOrderIsListedPastOnePageAndRowsBelowADeletedOneOpenTheirOwn() throws IOException {
        // An on-hold order body, so every posted copy can be deleted from the list.
        String json = "{\"customer_id\":7,\"status\":\"on-hold\",\"billing\":{\"first_name\":\"Rym\",\"state\":\"DZ-16\"},"
                + "\"line_items\":[{\"product_id\":101,\"quantity\":1}],\"shipping_lines\":[{\"method_title\":\"Stop desk\",\"total\":\"250\"}]}";
        // Each post runs synchronously. The 17 posts plus the 10 seeded orders give 27, more than
        // one page, so the screen must keep loading past its first page.
        for (int i = 0; i < 17; i++) ApiWoocommerce.getInstance().postOrder(new Gson().fromJson(json, Order.class)).execute();
        // A fresh activity is built after the posts so that its first load sees all 27 orders.
        activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        TestBackend.settle();
        list = activity.findViewById(R.id.recycler_view);
        assertEquals(27, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_trash).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.settle();
        // Idling the main looper lets the RecyclerView rebind after the removal. Without it, the
        // holder at position 0 could still be the deleted row's.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_order).performClick();
        // The row now at position 0 must open its own order. For example, a row showing "#520"
        // must start an activity with order_id 520, not the removed order's id.
        assertEquals(text(row(list, 0), R.id.txt_id), "#" + shadowOf(activity).getNextStartedActivity().getIntExtra("order_id", 0));
    }

    @Test
    public void j29_trackingNumberShowsItsParcelStatuses() {
        // Only order 502 carries a tracking code, and order 501's tracking text is hidden.
        View tracked = orderRow(502);
        assertEquals("YAL-100200", text(tracked, R.id.txt_tracking));
        assertEquals(View.GONE, orderRow(501).findViewById(R.id.txt_tracking).getVisibility());

        // Tapping the code fetches the parcel statuses, and settle lets that request complete
        // before the dialog is read.
        tracked.findViewById(R.id.txt_tracking).performClick();
        TestBackend.settle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The status list is found by walking the dialog's view tree, because it is reached
        // through the window's decor view rather than a known id on the activity.
        RecyclerView statuses = findRecyclerView(dialog.getWindow().getDecorView());
        assertEquals(3, statuses.getAdapter().getItemCount());
        View last = row(statuses, 2);
        assertEquals("At the stop desk", text(last, R.id.txt_status));
        // The reason text is the location, then a newline, then the reason.
        assertEquals("Blida Blida\nWaiting for the customer", text(last, R.id.txt_reason));
        // a missing reason leaves no "null" behind
        assertEquals("Alger Alger Centre\n", text(row(statuses, 0), R.id.txt_reason));
    }

    @Test
    public void j29_summaryIsCopied() {
        // Copying writes a plain-text summary of order 502 to the system clipboard and shows a
        // confirmation toast.
        orderRow(502).findViewById(R.id.img_copy).performClick();

        String clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // The summary starts with the order number and ends with the tracking code, with labelled
        // name, first-name and delivery-type lines between them.
        assertTrue(clip, clip.startsWith("#502\n"));
        assertTrue(clip, clip.contains("\nNom : Rym\nPrénom : Ait\n"));
        assertTrue(clip, clip.contains("\nType de livraison : Stop desk\n"));
        assertTrue(clip, clip.endsWith("\nCode de suivi : YAL-100200"));
        assertEquals(activity.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A depth-first search that returns the first RecyclerView in view-tree order, or null when
     * none is found.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
