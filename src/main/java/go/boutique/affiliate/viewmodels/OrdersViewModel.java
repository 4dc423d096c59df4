/*
 * Drives an orders screen with three independent asynchronous requests, each publishing to its own
 * success and error LiveData pair. getOrders() fetches orders, getParcelsStatus() fetches parcel
 * statuses for a token, and deleteOrder() removes an order. deleteOrder() does not touch
 * getOrdersMutableLiveData, so refreshing the list after a deletion is left to the caller.
 */
package go.boutique.affiliate.viewmodels;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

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

public class OrdersViewModel extends ViewModel {
    /**
     * Each successful getOrders() reply replaces this list wholesale. No other method edits it.
     */
    public MutableLiveData<List<Order>> getOrdersMutableLiveData;
    public MutableLiveData<Errors> errorGetOrdersMutableLiveData;

    public MutableLiveData<List<ParcelsStatus>> getParcelsStatusMutableLiveData;
    public MutableLiveData<Errors> errorGetParcelsStatusMutableLiveData;
    /**
     * Receives the Order body the server returns for a delete request.
     */
    public MutableLiveData<Order> deleteOrderMutableLiveData;
    public MutableLiveData<Errors> errorDeleteOrderMutableLiveData;

    public OrdersViewModel() {
        getOrdersMutableLiveData = new MutableLiveData<List<Order>>();
        errorGetOrdersMutableLiveData = new MutableLiveData<Errors>();
        getParcelsStatusMutableLiveData = new MutableLiveData<List<ParcelsStatus>>();
        errorGetParcelsStatusMutableLiveData = new MutableLiveData<Errors>();
        deleteOrderMutableLiveData = new MutableLiveData<Order>();
        errorDeleteOrderMutableLiveData = new MutableLiveData<Errors>();
    }


    /**
     * auth supplies what the API layer needs to select the orders. A successful reply with an
     * empty list is still published, so observers must handle zero orders.
     */
    public void getOrders(final Auth auth) {

        ApiWoocommerce.getInstance().getOrders(auth).enqueue(new Callback<List<Order>>() {
            @Override
            public void onResponse(Call<List<Order>> call, Response<List<Order>> response) {
                if (response.isSuccessful()) {
                    getOrdersMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorGetOrdersMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Order>> call, Throwable throwable) {
                errorGetOrdersMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });

    }

    public void getParcelsStatus(String token) {
        ApiLaravel.getInstance().getParcelsStatus(token).enqueue(new Callback<List<ParcelsStatus>>() {
            @Override
            public void onResponse(Call<List<ParcelsStatus>> call, Response<List<ParcelsStatus>> response) {

                // The debug logging runs before the success check, so error statuses are logged
                // too. For a null body, Gson's toJson writes "null".
                Log.d("onResponse", response.message());
                Log.d("onResponse", response.raw() + "");
                Log.d("onResponse", response.code() + "");
                Log.d("onResponse", response.body() + "");
                Log.d("onResponse", new Gson().toJson(response.body()));

                if (response.isSuccessful()) {
                    getParcelsStatusMutableLiveData.setValue(response.body());
                }
                else {
                    try {
                        errorGetParcelsStatusMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ParcelsStatus>> call, Throwable throwable) {
                // Diagnostic output only. getStackTrace() and getSuppressed() return arrays, so
                // concatenation logs their type and identity hash, not their contents.
                Log.d("onFailure", throwable.getLocalizedMessage() + "");
                Log.d("onFailure", throwable.getMessage() + "");
                Log.d("onFailure", throwable.getCause() + "");
                Log.d("onFailure", throwable.getStackTrace() + "");
                Log.d("onFailure", throwable.getSuppressed() + "");

                // The NETWORK error is published after the logging, with the same localized
                // message shown first in the log.
                errorGetParcelsStatusMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));

            }
        });


    }

    /**
     * A successful deletion publishes the returned Order. A readable error body becomes a SERVER
     * error, and a transport failure becomes a NETWORK error on errorDeleteOrderMutableLiveData.
     */
    public void deleteOrder(Auth auth) {
        ApiWoocommerce.getInstance().deleteOrder(auth).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    deleteOrderMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorDeleteOrderMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable throwable) {
                errorDeleteOrderMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });

    }
}
