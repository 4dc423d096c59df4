/*
 * Loads shipping zones and one zone's methods through ShippingZonesViewModel from the local shop
 * server, then checks that with the server stopped the failure arrives as a NETWORK error.
 * TestBackend.start() in the next @Before starts the server again on the same port.
 */
package go.boutique.affiliate.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.models.woocommerce.ShippingZoneMethods;
import go.boutique.affiliate.models.woocommerce.error.EnumError;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShippingZonesViewModelTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void zonesAndTheMethodsOfAZoneWithTheirCosts() {
        ShippingZonesViewModel viewModel = new ShippingZonesViewModel();
        viewModel.getShippingZones();
        // Both requests run together; one settle waits for both.
        viewModel.getShippingZoneMethods(16);
        TestBackend.settle();

        // The zone at list index 16 is expected to be named "16 Alger", matching the zone id whose
        // methods were requested.
        assertEquals("16 Alger", viewModel.getShippingZonesMutableLiveData.getValue().get(16).getName());
        List<ShippingZoneMethods> methods = viewModel.getShippingZoneMethodsMutableLiveData.getValue();
        assertEquals("flat_rate", methods.get(0).getMethod_id());
        // Costs arrive as strings under settings.cost.value: 400 for flat rate, 250 for local
        // pickup.
        assertEquals("400", methods.get(0).getSettings().getCost().getValue());
        assertEquals("local_pickup", methods.get(1).getMethod_id());
        assertEquals("250", methods.get(1).getSettings().getCost().getValue());
    }

    @Test
    public void serverDownGivesANetworkError() {
        // Stopping the server before the request makes the connection fail instead of returning an
        // HTTP error.
        ShopServer.stop();
        ShippingZonesViewModel viewModel = new ShippingZonesViewModel();
        viewModel.getShippingZones();
        TestBackend.settle();

        // A connection failure is reported as NETWORK, and the data live data is never set, so it
        // stays null.
        assertEquals(EnumError.NETWORK, viewModel.errorShippingZonesMutableLiveData.getValue().getError());
        assertNull(viewModel.getShippingZonesMutableLiveData.getValue());
    }
}
