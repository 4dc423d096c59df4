/*
 * Loads one order from the WooCommerce API and the parcel statuses for a token from the Laravel
 * API, each into its own pair of success and error LiveData fields. The two requests are
 * independent and may be issued in either order. Each reports a readable HTTP error body as a
 * SERVER error and a transport failure as a NETWORK error.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.ParcelsStatus;
import go.boutique.affiliate.models.woocommerce.Order;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderViewModel extends ViewModel {
    public MutableLiveData<Order> getLineItemsMutableLiveData;
    public MutableLiveData<Errors> errorGetLineItemsMutableLiveData;
    public MutableLiveData<List<ParcelsStatus>> getParcelsStatusMutableLiveData;
    public MutableLiveData<Errors> errorGetParcelsStatusMutableLiveData;

    public OrderViewModel() {
        getLineItemsMutableLiveData = new MutableLiveData<Order>();
        errorGetLineItemsMutableLiveData = new MutableLiveData<Errors>();
        getParcelsStatusMutableLiveData = new MutableLiveData<List<ParcelsStatus>>();
        errorGetParcelsStatusMutableLiveData = new MutableLiveData<Errors>();
    }

    /**
     * The Auth value alone determines which order is requested. The complete Order returned is
     * published, not only its line items.
     */
    public void getLineItems(Auth auth) {
        ApiWoocommerce.getInstance().getOrder(auth).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful())
                    getLineItemsMutableLiveData.setValue(response.body());
                else {
                    try {
                        // The error body is consumed by string() and turned into a message by
                        // Util.getMessageError. An IOException leaves observers unnotified.
                        errorGetLineItemsMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable throwable) {
                errorGetLineItemsMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });

    }

    /**
     * token is passed unchanged to the Laravel call. A successful reply replaces the whole list in
     * getParcelsStatusMutableLiveData.
     */
    public void getParcelsStatus(String token) {
        ApiLaravel.getInstance().getParcelsStatus(token).enqueue(new Callback<List<ParcelsStatus>>() {
            @Override
            public void onResponse(Call<List<ParcelsStatus>> call, Response<List<ParcelsStatus>> response) {
                if (response.isSuccessful())
                    getParcelsStatusMutableLiveData.setValue(response.body());
                else {
                    try {
                        // Same pattern as getLineItems(): error text reaches the error field only
                        // if the body can be read.
                        errorGetParcelsStatusMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ParcelsStatus>> call, Throwable throwable) {
                errorGetParcelsStatusMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });


    }
}
