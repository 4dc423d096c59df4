/*
 * Robolectric test for the notifications screen of a signed-in affiliate. Tapping a notification
 * with no order starts nothing. Tapping one linked to an order opens OrderActivity with that
 * order's id.
 */
package go.boutique.affiliate.views.ui.affiliate;

import static go.boutique.affiliate.views.Rows.row;
import static go.boutique.affiliate.views.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.Rows;
import go.boutique.affiliate.views.ui.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Test
    public void j32_notificationWithAnOrderOpensIt() {
        TestBackend.start();
        // Signing in before the build gives the screen an affiliate whose own notifications are
        // listed.
        Rows.signIn();
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the affiliate's own and those sent to everyone, newest first
        assertEquals(4, list.getAdapter().getItemCount());

        // The row at position 2 has no order, so tapping it leaves no started activity.
        row(list, 2).findViewById(R.id.layNotifications).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        android.view.View shipped = row(list, 0);
        assertEquals("Order shipped", text(shipped, R.id.txtTitle));
        shipped.findViewById(R.id.layNotifications).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        // The shipped notification at position 0 passes order 502 as the order_id extra.
        assertEquals(502, intent.getIntExtra("order_id", 0));
    }
}
