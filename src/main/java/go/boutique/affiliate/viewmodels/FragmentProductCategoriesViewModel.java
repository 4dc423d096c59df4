/*
 * Loads one page of product categories from the WooCommerce API and exposes it through a LiveData
 * pair: the category list on success, an Errors value otherwise. getCategories enqueues an
 * asynchronous Retrofit call whose callback runs on the Android main thread and sets one of the
 * two fields.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.woocommerce.Category;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProductCategoriesViewModel extends ViewModel {
    public MutableLiveData<List<Category>> getCategoriesMutableLiveData;
    public MutableLiveData<Errors> errorGetCategoriesMutableLiveData;

    public FragmentProductCategoriesViewModel() {
        getCategoriesMutableLiveData = new MutableLiveData<List<Category>>();
        errorGetCategoriesMutableLiveData = new MutableLiveData<Errors>();
    }

    /**
     * Each reply replaces the previous list, so a screen paging through categories must keep and
     * extend its own list.
     */
    public void getCategories(int page) {
        ApiWoocommerce.getInstance().getCategories(page).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.isSuccessful()) {
                    getCategoriesMutableLiveData.setValue(response.body());
                } else {
                    try {
                        // A non-2xx reply becomes a SERVER error with the message extracted from
                        // the body text. An IOException while reading the body is only printed,
                        // and both fields stay unchanged.
                        errorGetCategoriesMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable throwable) {
                errorGetCategoriesMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }
}
