/*
 * Loads a category's products and its child categories through ApiWoocommerce and publishes the
 * results to observers through three LiveData fields. Each request runs asynchronously through
 * Retrofit's enqueue. The product callback writes either the product list or an Errors value, so a
 * screen observes productMutableLiveData and productErrorMutableLiveData side by side. Category
 * results go to categoryMutableLiveData.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.woocommerce.Category;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryProductsViewModel extends ViewModel {
    public MutableLiveData<List<Product>> productMutableLiveData;
    public MutableLiveData<Errors> productErrorMutableLiveData;
    public MutableLiveData<List<Category>> categoryMutableLiveData;

    /**
     * The holders start without a value, so observers receive nothing until a request completes.
     */
    public CategoryProductsViewModel() {
        productMutableLiveData = new MutableLiveData<List<Product>>();
        productErrorMutableLiveData = new MutableLiveData<Errors>();
        categoryMutableLiveData = new MutableLiveData<List<Category>>();
    }

    public void getProductsByCategory(int categoryId, int page, String orderBy, String order) {
        ApiWoocommerce.getInstance().getProductsByCategory(categoryId, page, orderBy, order).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                // setValue works here because Retrofit delivers enqueue callbacks on the Android
                // main thread by default.
                if (response.isSuccessful()) {
                    productMutableLiveData.setValue(response.body());
                } else {
                    try {
                        // An error status such as 404 becomes a SERVER error, whose message
                        // Util.getMessageError builds from the raw error body text.
                        productErrorMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable throwable) {
                // Transport failures, such as no connection or a timeout, are reported as NETWORK
                // errors carrying the throwable's localized message.
                productErrorMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }

    public void getChildCategories(int parentId, int page) {
        ApiWoocommerce.getInstance().getChildCategories(parentId, page).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                // Only successful responses update the categories; other status codes leave the
                // previous value in place.
                if (response.isSuccessful()) {
                    categoryMutableLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable throwable) {
            }
        });
    }
}
