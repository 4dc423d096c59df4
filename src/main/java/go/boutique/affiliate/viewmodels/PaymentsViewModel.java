/*
 * Loads the payment list for an Auth value from the Laravel API and exposes it as LiveData: the
 * list on success, an Errors value otherwise. getPayments starts an asynchronous Retrofit call,
 * and the callback, delivered on the Android main thread, chooses which field to set.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.Payment;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentsViewModel extends ViewModel {
    public MutableLiveData<List<Payment>> getPaymentsMutableLiveData;
    public MutableLiveData<Errors> errorGetPaymentsMutableLiveData;

    public PaymentsViewModel() {
        getPaymentsMutableLiveData = new MutableLiveData<List<Payment>>();
        errorGetPaymentsMutableLiveData = new MutableLiveData<Errors>();
    }

    /**
     * No paging parameter is sent, so each reply is the whole list the API returns and replaces
     * the previous value.
     */
    public void getPayments(final Auth auth) {
        ApiLaravel.getInstance().getPayments(auth).enqueue(new Callback<List<Payment>>() {
            @Override
            public void onResponse(Call<List<Payment>> call, Response<List<Payment>> response) {
                if (response.isSuccessful()) {
                    getPaymentsMutableLiveData.setValue(response.body());
                } else {
                    try {
                        // SERVER errors carry the message Util.getMessageError extracts from the
                        // error body. A failure to read the body only prints a stack trace.
                        errorGetPaymentsMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Payment>> call, Throwable throwable) {
                errorGetPaymentsMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }
}
