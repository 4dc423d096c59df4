/*
 * Fetches WooCommerce shipping zones, and the shipping methods of one zone, through the shared
 * ApiWoocommerce client, and publishes each outcome to LiveData that views observe. Each fetch has
 * its own pair of fields. One receives the decoded list on success. The other receives an Errors
 * value tagged SERVER for a non-success HTTP status, or NETWORK when the call itself fails. The
 * two fetches share no state, so they can run in any order or at the same time.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.woocommerce.ShippingZone;
import go.boutique.affiliate.models.woocommerce.ShippingZoneMethods;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingZonesViewModel extends ViewModel {
    /**
     * Holds the latest zone list. setValue can be used here because Retrofit's Android callbacks
     * run on the main thread.
     */
    public MutableLiveData<List<ShippingZone>> getShippingZonesMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Errors> errorShippingZonesMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<ShippingZoneMethods>> getShippingZoneMethodsMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Errors> errorShippingZoneMethodsMutableLiveData = new MutableLiveData<>();


    public void getShippingZones() {
        ApiWoocommerce.getInstance().getShippingZones().enqueue(new Callback<List<ShippingZone>>() {
            @Override
            public void onResponse(Call<List<ShippingZone>> call, Response<List<ShippingZone>> response) {
                // A non-2xx status still arrives in onResponse rather than onFailure, so the error
                // body has to be read and turned into a message by Util.getMessageError.
                if (response.isSuccessful()) {
                    getShippingZonesMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorShippingZonesMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        // If the error body can't be read, only the stack trace is logged and
                        // neither LiveData changes, so observers get no callback for this
                        // response.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ShippingZone>> call, Throwable t) {
                errorShippingZonesMutableLiveData.setValue(new Errors(EnumError.NETWORK, t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Same flow as getShippingZones, but for the methods of zone id, using the second LiveData
     * pair.
     */
    public void getShippingZoneMethods(int id) {
        ApiWoocommerce.getInstance().getShippingZoneMethods(id).enqueue(new Callback<List<ShippingZoneMethods>>() {
            @Override
            public void onResponse(Call<List<ShippingZoneMethods>> call, Response<List<ShippingZoneMethods>> response) {
                if (response.isSuccessful()) {
                    getShippingZoneMethodsMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorShippingZoneMethodsMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ShippingZoneMethods>> call, Throwable t) {
                errorShippingZoneMethodsMutableLiveData.setValue(new Errors(EnumError.NETWORK, t.getLocalizedMessage()));
            }
        });
    }
}
