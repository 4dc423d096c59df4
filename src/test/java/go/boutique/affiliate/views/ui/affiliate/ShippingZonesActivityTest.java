/*
 * Drives the delivery-fee screen against the test backend. The screen lists zones, and a tap on a
 * zone opens a sheet listing that zone's delivery methods with their costs. The fee-document
 * action opens the link stored in preferences in a viewer. The backend starts before each test,
 * and settle runs after each step that fetches data so the lists are filled before assertions read
 * them.
 */
package go.boutique.affiliate.views.ui.affiliate;

import static go.boutique.affiliate.views.Rows.row;
import static go.boutique.affiliate.views.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.views.Rows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShippingZonesActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void j27_deliveryFeesListZonesAndAZonesMethodsWithCosts() {
        ShippingZonesActivity activity = Robolectric.buildActivity(ShippingZonesActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView zones = activity.findViewById(R.id.recycler_view);
        assertEquals(16, zones.getAdapter().getItemCount()); // the 17 seeded zones but the first
        View first = zones.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("01 Adrar", text(first, R.id.txt_zone));

        // The tap goes to the zone's inner layout, and the sheet it opens is then read back
        // through ShadowDialog as the latest dialog.
        first.findViewById(R.id.lay_zone).performClick();
        TestBackend.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView methods = sheet.findViewById(R.id.recycler_view);
        assertEquals(2, methods.getAdapter().getItemCount());
        View stopDesk = row(methods, 1);
        assertEquals("Stop desk", text(stopDesk, R.id.txt_title));
        assertEquals("800DZD", text(stopDesk, R.id.txt_cost));

        // commit writes synchronously, so deliveryFee reads the new value at once. The stored
        // value has no scheme, and the expected data string starts with http, so the screen adds
        // the scheme before opening it.
        Rows.prefs().edit().putString(Config.delivery_fee_document, "127.0.0.1/fees").commit();
        // deliveryFee is called directly with a null view, in place of a click on its button.
        activity.deliveryFee(null);
        Intent document = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertEquals("http://127.0.0.1/fees", document.getDataString());
    }
}
