/*
 * Fetches one order through OrderViewModel, then the parcel statuses for the tracking code stored
 * in that order's meta data. The two steps settle separately because the second needs the first's
 * result.
 */
package go.boutique.affiliate.viewmodels;

import static org.junit.Assert.assertEquals;

import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.woocommerce.LineItem;
import go.boutique.affiliate.models.woocommerce.Order;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderViewModelTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void orderIsFetchedWithItsLineItemsAndItsParcelStatuses() {
        OrderViewModel viewModel = new OrderViewModel();
        Auth auth = new Auth();
        // Only order_id is set on Auth; 502 is a seeded order.
        auth.setOrder_id(502);
        viewModel.getLineItems(auth);
        TestBackend.settle();

        Order order = viewModel.getLineItemsMutableLiveData.getValue();
        LineItem item = order.getLine_items().get(0);
        assertEquals("Summer Dress - S, Red", item.getName());
        // The line total is 3900.00 and the order total 4150.00, both as the server's two-decimal
        // strings.
        assertEquals("3900.00", item.getTotal());
        assertEquals("4150.00", order.getTotal());

        // The tracking code is read from the order's meta data under the key Config.code.
        viewModel.getParcelsStatus(Util.getValueOfKey(order.getMeta_data(), Config.code));
        TestBackend.settle();
        assertEquals(3, viewModel.getParcelsStatusMutableLiveData.getValue().size());
        // Statuses come back in list order; the third is expected in Blida.
        assertEquals("Blida", viewModel.getParcelsStatusMutableLiveData.getValue().get(2).getWilaya_name());
    }
}
