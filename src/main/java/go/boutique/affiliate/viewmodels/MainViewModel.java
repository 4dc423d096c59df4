/*
 * Reads and updates the customer record through the WooCommerce API and exposes the results as
 * LiveData. getCustomer publishes only a successful read, while putCustomer publishes either the
 * Customer from the reply or an Errors value. The two calls write to separate LiveData fields, so
 * a read and an update in flight together do not overwrite each other's result.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.woocommerce.Customer;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainViewModel extends ViewModel {
    /**
     * Set only by getCustomer on a 2xx reply. It has no error counterpart, so observers see
     * nothing when the read fails.
     */
    public MutableLiveData<Customer> getCustomerMutableLiveData;
    public MutableLiveData<Customer> putCustomerMutableLiveData;
    public MutableLiveData<Errors> errorPutCustomerMutableLiveData;

    public MainViewModel() {
        getCustomerMutableLiveData = new MutableLiveData<Customer>();
        putCustomerMutableLiveData = new MutableLiveData<Customer>();
        errorPutCustomerMutableLiveData = new MutableLiveData<Errors>();
    }


    public void getCustomer(final Auth auth) {
        ApiWoocommerce.getInstance().getCustomer(auth).enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                if (response.isSuccessful()) {
                    getCustomerMutableLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable throwable) {
            }
        });
    }

    /**
     * Observers receive the Customer decoded from the reply body, a separate object from the
     * argument sent.
     */
    public void putCustomer(Customer customer) {
        ApiWoocommerce.getInstance().putCustomer(customer).enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                if (response.isSuccessful()) {
                    putCustomerMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorPutCustomerMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable throwable) {
                // Transport failures and replies that Retrofit cannot convert arrive here and are
                // tagged NETWORK.
                errorPutCustomerMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }
}
