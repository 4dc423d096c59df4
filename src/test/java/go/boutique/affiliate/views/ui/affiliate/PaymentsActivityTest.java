/*
 * Checks that the payments screen lists the signed-in affiliate's payment requests, drawing a
 * pending row with no paid-at section and a paid row with its date and account details. The test
 * backend must start before Rows.signIn and before the activity is built. settle must run before
 * the list is read so that the backend's answers have reached the adapter.
 */
package go.boutique.affiliate.views.ui.affiliate;

import static go.boutique.affiliate.views.Rows.row;
import static go.boutique.affiliate.views.Rows.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentsActivityTest {

    @Test
    public void j31_paymentsPendingAndPaid() {
        TestBackend.start();
        Rows.signIn();
        PaymentsActivity activity = Robolectric.buildActivity(PaymentsActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the affiliate's three requests, newest first
        assertEquals(3, list.getAdapter().getItemCount());

        View pending = row(list, 0);
        assertEquals(activity.getString(R.string.pending), text(pending, R.id.txt_status));
        assertEquals("1,100" + activity.getString(R.string.currency_symbol), text(pending, R.id.txt_amount));
        // A pending request has no payment date yet, so its paid-at section is taken out of the
        // layout rather than shown empty.
        assertEquals(View.GONE, pending.findViewById(R.id.lay_paid_at).getVisibility());

        View paid = row(list, 1);
        assertEquals(activity.getString(R.string.paid), text(paid, R.id.txt_status));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.lay_paid_at).getVisibility());
        assertEquals("19 May 2024, 15:30", text(paid, R.id.txt_paid_at));
        // The account field joins the account name and the account number with a newline.
        assertEquals("Amina Benali\n00799999001234567890", text(paid, R.id.txt_account));
    }
}
