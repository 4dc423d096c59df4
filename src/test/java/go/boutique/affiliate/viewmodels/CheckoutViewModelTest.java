/*
 * Posts an order through CheckoutViewModel to the local shop server and checks both results: the
 * order comes back priced by the server, and a referral for the affiliate is recorded on the
 * Laravel API. The referral is read back synchronously with execute(), after settle() has let the
 * post and its callback finish.
 */
package go.boutique.affiliate.viewmodels;

import static org.junit.Assert.assertEquals;

import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.Referral;
import go.boutique.affiliate.models.woocommerce.Billing;
import go.boutique.affiliate.models.woocommerce.LineItem;
import go.boutique.affiliate.models.woocommerce.Order;
import go.boutique.affiliate.models.woocommerce.ShippingLine;
import go.boutique.affiliate.utils.ListManagement;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckoutViewModelTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void postedOrderIsPricedByTheShopAndPostsItsReferral() throws IOException {
        // ListManagement is built on the Robolectric application, as the view model requires one.
        CheckoutViewModel viewModel = new CheckoutViewModel(new ListManagement(RuntimeEnvironment.getApplication()));
        Billing billing = new Billing();
        billing.setFirst_name("Nadia");
        billing.setLast_name("Kaci");
        billing.setPhone("0550111222");
        ShippingLine shipping = new ShippingLine();
        shipping.setMethod_id("flat_rate");
        shipping.setMethod_title("Home delivery");
        shipping.setTotal("400");
        // The order is assembled by hand for customer 7 with status on-hold and a single flat-rate
        // shipping line of 400.
        Order order = new Order();
        order.setCustomer_id(7);
        order.setStatus("on-hold");
        order.setBilling(billing);
        // Product 101 twice with variation id 0, meaning none, and product 104 once on variation
        // 1042; no line carries a price, so the total checked below can only come from the server.
        order.setLine_items(Arrays.asList(line(101, 0, 2), line(104, 1042, 1)));
        order.setShipping_lines(Collections.singletonList(shipping));

        // The 700 passed here comes back below as the referral's amount.
        viewModel.postOrder(order, 700, "uid-amina", "10.0.2.15");
        TestBackend.settle();

        Order placed = viewModel.postOrderMutableLiveData.getValue();
        assertEquals("7000.00", placed.getTotal()); // 2 x 1200 (sale) + 4200 (variation) + 400 shipping
        Auth auth = new Auth();
        auth.setAff_id(7);
        // execute() runs the call on this thread, so no settle is needed; the new referral is
        // expected first in affiliate 7's list.
        Referral referral = ApiLaravel.getInstance().getReferrals(auth).execute().body().get(0);
        assertEquals(placed.getId(), referral.getOrder_id());
        assertEquals(700, referral.getAmount(), 0);
        assertEquals(0, referral.getStatus());
        assertEquals("", referral.getMessage());
        // A new referral starts at status 0 with an empty message, and its order status is the
        // order's status prefixed with "wc-".
        assertEquals("wc-on-hold", referral.getOrder_status());
    }

    /**
     * Builds a line item from ids and a quantity only; variation id 0 stands for no variation.
     */
    private static LineItem line(int productId, int variationId, int quantity) {
        LineItem item = new LineItem();
        item.setProduct_id(productId);
        item.setVariation_id(variationId);
        item.setQuantity(quantity);
        return item;
    }
}
