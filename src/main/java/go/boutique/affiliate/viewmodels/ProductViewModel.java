/*
 * Loads a single product and its variations from the WooCommerce API, each into its own data and
 * error LiveData pair. getProduct and getVariations are separate asynchronous Retrofit calls keyed
 * by a product id. They can be started together and may complete in either order, so a screen that
 * needs both must wait for both fields. Each callback runs on the Android main thread and sets the
 * data field on a 2xx reply, a SERVER error on other replies and a NETWORK error when the call
 * fails.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.models.woocommerce.Variation;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductViewModel extends ViewModel {
    public MutableLiveData<Product> getProductMutableLiveData;
    public MutableLiveData<Errors> errorGetProductMutableLiveData;
    /**
     * Variations arrive independently of the product itself, so this may be filled before or after
     * getProductMutableLiveData.
     */
    public MutableLiveData<List<Variation>> getVariationsMutableLiveData;
    public MutableLiveData<Errors> errorGetVariationsMutableLiveData;

    public ProductViewModel() {
        getProductMutableLiveData = new MutableLiveData<Product>();
        errorGetProductMutableLiveData = new MutableLiveData<Errors>();
        getVariationsMutableLiveData = new MutableLiveData<List<Variation>>();
        errorGetVariationsMutableLiveData = new MutableLiveData<Errors>();
    }

    /**
     * Repeated calls with different ids write to the same field, so the last reply to arrive wins,
     * which need not be for the last requested id.
     */
    public void getProduct(int productId) {
        ApiWoocommerce.getInstance().getProduct(productId).enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                if (response.isSuccessful()) {
                    getProductMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorGetProductMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable throwable) {
                errorGetProductMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }

    /**
     * Errors here go to errorGetVariationsMutableLiveData, so a screen can still show a product
     * when its variations fail to load.
     */
    public void getVariations(int productId) {
        ApiWoocommerce.getInstance().getVariations(productId).enqueue(new Callback<List<Variation>>() {
            @Override
            public void onResponse(Call<List<Variation>> call, Response<List<Variation>> response) {
                if (response.isSuccessful()) {
                    getVariationsMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorGetVariationsMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Variation>> call, Throwable throwable) {
                errorGetVariationsMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }
}
