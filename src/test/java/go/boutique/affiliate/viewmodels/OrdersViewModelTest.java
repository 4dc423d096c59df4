/*
 * Lists, deletes and re-lists affiliate 7's orders through OrdersViewModel. The server refuses to
 * delete an order that is not on hold, and the refusal arrives as a SERVER error carrying the
 * server's message.
 */
package go.boutique.affiliate.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.woocommerce.Order;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrdersViewModelTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void affiliateOrdersAreListedAndOnlyAnOnHoldOneIsDeleted() {
        OrdersViewModel viewModel = new OrdersViewModel();
        // Order id 0 is used when only listing.
        viewModel.getOrders(auth(0));
        TestBackend.settle();
        // Ten seeded orders are expected, with 510 first.
        assertEquals(10, viewModel.getOrdersMutableLiveData.getValue().size());
        assertEquals(510, viewModel.getOrdersMutableLiveData.getValue().get(0).getId());

        viewModel.deleteOrder(auth(503));
        TestBackend.settle();
        // The refusal goes to errorDeleteOrderMutableLiveData, not to deleteOrderMutableLiveData.
        Errors refused = viewModel.errorDeleteOrderMutableLiveData.getValue();
        assertEquals(EnumError.SERVER, refused.getError());
        assertTrue(refused.getMessage(), refused.getMessage().contains("Only an on-hold order can be deleted"));

        // Two requests are started before a single settle, which waits until both have answered
        // and their callbacks have run.
        viewModel.deleteOrder(auth(501));
        // Parcel statuses can also be asked for directly by tracking code, without fetching an
        // order first.
        viewModel.getParcelsStatus("YAL-100300");
        TestBackend.settle();
        assertEquals(501, viewModel.deleteOrderMutableLiveData.getValue().getId());
        assertEquals("Delivered", viewModel.getParcelsStatusMutableLiveData.getValue().get(2).getStatus());

        // Listing again shows nine orders without 501, so the deletion reached the server rather
        // than only local state.
        viewModel.getOrders(auth(0));
        TestBackend.settle();
        assertEquals(9, viewModel.getOrdersMutableLiveData.getValue().size());
        for (Order order : viewModel.getOrdersMutableLiveData.getValue()) assertFalse(order.getId() == 501);
    }

    /**
     * Every call here uses affiliate 7's uid and aff_id; only the order id changes.
     */
    private static Auth auth(int orderId) {
        Auth auth = new Auth();
        auth.setUid("uid-amina");
        auth.setAff_id(7);
        auth.setOrder_id(orderId);
        return auth;
    }
}
