/*
 * Takes a signed-in user through the four checkout steps against the test backend: contact
 * details, delivery zone, town and method, a summary, and a confirmation that posts the order.
 * setUp turns on real spinner selection and stores the user's e-mail and phone; tearDown removes
 * the property. open and next build the screen and advance it, each followed by settle. Finished
 * orders are read back from the shop and referral APIs, and other tests feed the view model's
 * LiveData directly to reach empty zone and method lists.
 */
package go.boutique.affiliate.views.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.Referral;
import go.boutique.affiliate.models.woocommerce.Order;
import go.boutique.affiliate.models.woocommerce.ShippingZone;
import go.boutique.affiliate.models.woocommerce.ShippingZoneMethods;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.views.Rows;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone screen: every line and method row is laid out
public class CheckoutActivityTest {
    /**
     * The spinner drops the first zone, so it holds ZONES - 1 entries.
     */
    private static final int ZONES = 17; // seeded shipping zones, the first one not for delivery
    private CheckoutActivity activity;

    @Before
    public void setUp() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // selections fire on layout, as on a device
        TestBackend.start();
        Rows.signIn();
        Rows.prefs().edit().putString("user_email", "amina@shop.test").putString("aff_phone", "0555123456").commit();
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so the property is removed to keep it from reaching
        // other test classes.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Lets the screen lay out (spinner selections fire on layout) and every request answer. */
    private static void settle() {
        // Three rounds let a selection made on layout start a request whose reply then updates the
        // screen, which a single round may leave unanswered.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TestBackend.settle();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View methodRow(int position) {
        RecyclerView methods = activity.findViewById(R.id.recycler_view_zone_methods);
        // findViewHolderForAdapterPosition returns null for a row not laid out, so this throws if
        // the methods list has not shown the row.
        return methods.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radio_button);
    }

    /**
     * Only e-mail and phone vary; first and last names are always filled, so the summary name is
     * fixed.
     */
    private void fill(String email, String phone) {
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_first_name)).setText("Amina");
        ((EditText) activity.findViewById(R.id.edit_last_name)).setText("Benali");
    }

    private void open() {
        activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        settle();
    }

    private void next() {
        // checkout is called directly with the price view as the clicked view; each call moves on
        // one step only when the current step's checks pass.
        activity.checkout(activity.findViewById(R.id.txt_check_out_price));
        settle();
    }

    @Test
    public void j26_checkoutStepsPostTheOrderAndItsReferral() throws IOException {
        // 1,200 + 1,800 = 3,000 of goods and 150 + 150 = 300 commission.
        ListManagement lists = CartActivityTest.storeCart(101, 103); // 3,000 DZD, commission 300
        open();
        // The e-mail field is prefilled from the user_email preference set in setUp.
        assertEquals("amina@shop.test", ((EditText) activity.findViewById(R.id.edit_email)).getText().toString());

        // step 1: a bad e-mail is refused, empty fields are marked
        fill("amina.shop.test", "0555123456");
        next();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.include_checkout_1).getVisibility());
        fill("amina@shop.test", "");
        next();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.include_checkout_1).getVisibility());
        // getCreatedFromResId names the drawable a background was inflated from, showing the empty
        // phone got the error background while the valid e-mail did not.
        assertEquals(R.drawable.round_edit_text_error, shadowOf(activity.findViewById(R.id.edit_phone).getBackground()).getCreatedFromResId());
        assertTrue(shadowOf(activity.findViewById(R.id.edit_email).getBackground()).getCreatedFromResId() != R.drawable.round_edit_text_error);
        fill("amina@shop.test", "0555123456");
        next();

        // step 2: zones without the first one, towns of wilaya 1, the methods as radio rows
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_delivery).getVisibility());
        Spinner zones = activity.findViewById(R.id.spinner_zone);
        Spinner towns = activity.findViewById(R.id.spinner_towns);
        assertEquals(ZONES - 1, zones.getAdapter().getCount());
        assertEquals("01 Adrar", ((ShippingZone) zones.getAdapter().getItem(0)).getName());
        assertEquals(3, towns.getAdapter().getCount());
        // The first zone's default method costs 1,200, so the total is 3,000 + 1,200 = 4,200.
        assertEquals("1,200DZD", text(R.id.txt_delivery_fee));
        assertEquals("4,200DZD", text(R.id.txt_check_out_price));
        // Choosing the second method row hides the town spinner and charges 800 instead.
        methodRow(1).performClick(); // Stop desk: no town needed
        assertEquals(View.GONE, towns.getVisibility());
        assertEquals("800DZD", text(R.id.txt_delivery_fee));

        zones.setSelection(15); // 16 Alger: its methods and towns (wilaya numbers follow the list)
        settle();
        assertEquals("Alger Centre", ((TextView) towns.getSelectedView()).getText().toString());
        assertEquals(View.VISIBLE, towns.getVisibility());
        // In the new zone the first method is checked again, and its 400 fee is what is charged.
        assertEquals("400DZD", text(R.id.txt_delivery_fee));
        assertTrue(((RadioButton) methodRow(0)).isChecked()); // the checked method is the one charged
        towns.setSelection(1);
        settle();

        // step 3: the summary
        next();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.include_checkout_3).getVisibility());
        assertEquals("Amina Benali", text(R.id.txt_customer));
        // The address line combines the zone name and the chosen method's title.
        assertEquals("16 Alger\nHome delivery", text(R.id.txt_shipping_address));
        assertEquals("2 items", text(R.id.txt_count_product));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // step 4: a cancelled confirmation can be asked again, then the order goes out
        next();
        // Cancelling closes the dialog without posting; the next call must build a new dialog, not
        // reuse this one.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next();
        assertNotSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Dialog success = ShadowDialog.getLatestDialog();
        String shown = ((TextView) success.findViewById(R.id.txt_order_id)).getText().toString();
        assertTrue(shown.startsWith("#"));
        assertNotEquals("#0", shown); // the shop's own id for the new order
        // A successful order empties the saved cart.
        assertEquals(0, lists.loadDataCart().size());

        Auth auth = new Auth();
        auth.setOrder_id(Integer.parseInt(shown.substring(1)));
        // The number shown after '#' is parsed back into an order id and the order is fetched from
        // the shop API.
        Order order = ApiWoocommerce.getInstance().getOrder(auth).execute().body();
        assertEquals("DZ-16", order.getBilling().getState());
        assertEquals("Home delivery", order.getShipping_lines().get(0).getMethod_title());
        // 3,000 of goods plus the 400 home-delivery fee gives 3400.00; the state DZ-16 matches the
        // zone chosen.
        assertEquals("3400.00", order.getTotal());
        assertEquals(2, order.getLine_items().size());
        // The referral list is read for affiliate 7, first page of 25, and its first entry must
        // point at this order for the 300 commission.
        Auth affiliate = new Auth();
        affiliate.setAff_id(7);
        affiliate.setPage(1);
        affiliate.setPer_page(25);
        Referral referral = ApiLaravel.getInstance().getReferrals(affiliate).execute().body().get(0);
        assertEquals(order.getId(), referral.getOrder_id());
        assertEquals(300, referral.getAmount(), 0.001);
    }

    @Test
    public void j26_freeDeliveryFromThreeItemsAndServerErrorShowsItsMessage() throws IOException {
        // Product 101 listed twice makes three separate lines, enough for free delivery.
        ListManagement lists = CartActivityTest.storeCart(101, 101, 103);
        Rows.prefs().edit().putInt("customer_id", 999).commit(); // unknown to the shop: the order is refused
        open();
        fill("amina@shop.test", "0555123456");
        next();
        assertEquals(activity.getString(R.string.free_for_more_than_three_products), text(R.id.txt_delivery_fee));
        // With delivery free, the total is only the goods: 1,200 + 1,200 + 1,800 = 4,200.
        assertEquals("4,200DZD", text(R.id.txt_check_out_price));
        next();
        next();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The server's refusal message is shown as it came, and the cart keeps its three lines
        // because the order failed.
        assertEquals("Invalid customer ID.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, lists.loadDataCart().size());
    }

    @Test
    public void j26_zoneWithoutMethodsWaitsAndMethodWithoutCostShipsFree() throws IOException {
        CartActivityTest.storeCart(101); // one item: delivery is charged
        open();
        fill("amina@shop.test", "0555123456");
        next();

        // a zone the shop gives no methods: nothing is chosen and the step waits
        activity.viewModel.shippingZoneMethodsMutableLiveData.setValue(new ArrayList<>());
        next();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.include_checkout_2).getVisibility());

        // a method with no cost setting (free shipping) charges nothing
        activity.viewModel.shippingZoneMethodsMutableLiveData.setValue(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "{\"title\":\"Free shipping\",\"method_id\":\"free_shipping\",\"settings\":{}}", ShippingZoneMethods.class))));
        // The free-shipping method is chosen automatically, so two calls reach the summary and
        // then the confirmation.
        next();
        next();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_order_id)).getText().toString();
        Auth auth = new Auth();
        auth.setOrder_id(Integer.parseInt(shown.substring(1)));
        Order order = ApiWoocommerce.getInstance().getOrder(auth).execute().body();
        assertEquals("Free shipping", order.getShipping_lines().get(0).getMethod_title());
        // The single item's 1,200 is the whole total, so the method without a cost setting added
        // nothing.
        assertEquals("1200.00", order.getTotal());

        // a shop with no zone besides the first, which is not for delivery, offers nothing to choose
        activity.viewModel.shippingZonesMutableLiveData.setValue(new ArrayList<>(Arrays.asList(new ShippingZone())));
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spinner_zone)).getAdapter().getCount());
    }
}
