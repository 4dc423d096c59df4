/*
 * Runs a product search on the WooCommerce API and publishes one page of matches, or an Errors
 * value, through two LiveData fields. searchProducts enqueues an asynchronous Retrofit call whose
 * callback runs on the Android main thread and sets one field per outcome.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchViewModel extends ViewModel {
    public MutableLiveData<List<Product>> searchProductsMutableLiveData;
    public MutableLiveData<Errors> errorSearchProductsMutableLiveData;

    public SearchViewModel() {
        searchProductsMutableLiveData = new MutableLiveData<List<Product>>();
        errorSearchProductsMutableLiveData = new MutableLiveData<Errors>();
    }

    /**
     * query and page go to the API unchanged. Every reply sets the same field, so when searches
     * overlap, a reply to an older query can arrive after a newer one and overwrite it.
     */
    public void searchProducts(String query, int page) {
        ApiWoocommerce.getInstance().searchProducts(query, page).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                if (response.isSuccessful()) {
                    searchProductsMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorSearchProductsMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable throwable) {
                // NETWORK covers failed transport and replies that cannot be converted.
                errorSearchProductsMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }
}
