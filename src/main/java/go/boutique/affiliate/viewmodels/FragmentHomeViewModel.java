/*
 * Backs the home screen by loading the affiliate record, banners, a page of categories, trending
 * and latest products and the local wishlist, and by sending payments, with each result going to
 * its own LiveData field. Apart from getAffiliate, each remote loader follows one pattern: enqueue
 * an asynchronous Retrofit call to the Laravel or WooCommerce API, then in the main-thread
 * callback set the data field on success, or the matching error field with a SERVER or NETWORK
 * Errors value. The ListManagement helper is read only by getWishlist, and the network methods do
 * not depend on one another's results.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.Affiliate;
import go.boutique.affiliate.models.laravel.Payment;
import go.boutique.affiliate.models.local.Banner;
import go.boutique.affiliate.models.woocommerce.Category;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHomeViewModel extends ViewModel {
    /**
     * Set only on a 2xx reply. getAffiliate has no error field, so on any other outcome observers
     * keep the previous value, or none.
     */
    public MutableLiveData<Affiliate> getAffiliateMutableLiveData;
    public MutableLiveData<List<Banner>> getBannersMutableLiveData;
    public MutableLiveData<Errors> errorGetBannersMutableLiveData;
    public MutableLiveData<List<Category>> getCategoryScrollMutableLiveData;
    public MutableLiveData<Errors> errorGetCategoryScrollMutableLiveData;
    /**
     * Filled synchronously from local storage by getWishlist, not from the network.
     */
    public MutableLiveData<List<Product>> wishlistMutableLiveData;
    public MutableLiveData<List<Product>> getTrendingProductsMutableLiveData;
    public MutableLiveData<Errors> errorGetTrendingProductsMutableLiveData;
    public MutableLiveData<List<Product>> getLatestProductsMutableLiveData;
    public MutableLiveData<Errors> errorGetLatestProductsMutableLiveData;
    public MutableLiveData<Payment> postPaymentMutableLiveData;
    public MutableLiveData<Errors> errorPostPaymentMutableLiveData;
    public MutableLiveData<Errors> errorPostWalletTransactionMutableLiveData;
    /**
     * Source of the locally stored wishlist, set once in the constructor.
     */
    ListManagement listManagement;

    /**
     * There is no no-argument constructor, so a ViewModelProvider needs a custom factory that
     * supplies the ListManagement instance.
     */
    public FragmentHomeViewModel(ListManagement listManagement) {
        this.listManagement = listManagement;
        getAffiliateMutableLiveData = new MutableLiveData<Affiliate>();
        getBannersMutableLiveData = new MutableLiveData<List<Banner>>();
        errorGetBannersMutableLiveData = new MutableLiveData<Errors>();
        getCategoryScrollMutableLiveData = new MutableLiveData<List<Category>>();
        errorGetCategoryScrollMutableLiveData = new MutableLiveData<Errors>();
        wishlistMutableLiveData = new MutableLiveData<List<Product>>();
        getTrendingProductsMutableLiveData = new MutableLiveData<List<Product>>();
        errorGetTrendingProductsMutableLiveData = new MutableLiveData<Errors>();
        getLatestProductsMutableLiveData = new MutableLiveData<List<Product>>();
        errorGetLatestProductsMutableLiveData = new MutableLiveData<Errors>();
        postPaymentMutableLiveData = new MutableLiveData<Payment>();
        errorPostPaymentMutableLiveData = new MutableLiveData<Errors>();
        errorPostWalletTransactionMutableLiveData = new MutableLiveData<Errors>();
    }

    /**
     * Publishes only successful replies. Both a non-2xx reply and a network failure end with no
     * LiveData change.
     */
    public void getAffiliate(final Auth auth) {
        ApiLaravel.getInstance().getAffiliate(auth).enqueue(new Callback<Affiliate>() {
            @Override
            public void onResponse(Call<Affiliate> call, Response<Affiliate> response) {
                if (response.isSuccessful()) {
                    getAffiliateMutableLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<Affiliate> call, Throwable throwable) {
            }
        });
    }

    /**
     * Banners come from the Laravel API. If the error body cannot be read, both banner fields stay
     * unchanged.
     */
    public void getBanners() {
        ApiLaravel.getInstance().getBanners().enqueue(new Callback<List<Banner>>() {
            @Override
            public void onResponse(Call<List<Banner>> call, Response<List<Banner>> response) {
                if (response.isSuccessful()) {
                    getBannersMutableLiveData.setValue(response.body());
                } else {
                    try {
                        // Util.getMessageError turns the raw error body text into the message a
                        // SERVER Errors carries. errorBody().string() may throw IOException, which
                        // is handled below.
                        errorGetBannersMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Banner>> call, Throwable throwable) {
                // Retrofit calls onFailure for transport problems, such as no connection or a
                // timeout, and for replies it cannot convert, so these are tagged NETWORK with the
                // throwable's localized message.
                errorGetBannersMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }

    /**
     * page is passed straight to the WooCommerce categories call. Each reply replaces the value
     * observers already hold rather than appending to it, so paging and merging are up to the
     * observer.
     */
    public void getCategoryScroll(int page) {
        ApiWoocommerce.getInstance().getCategories(page).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.isSuccessful()) {
                    getCategoryScrollMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorGetCategoryScrollMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable throwable) {
                errorGetCategoryScrollMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }

    public void getWishlist() {
        // Runs on the caller's thread and uses setValue, so this must be called from the main
        // thread. Observers get whatever loadDataWishlist returns, including null.
        wishlistMutableLiveData.setValue(listManagement.loadDataWishlist());
    }

    public void getTrendingProducts() {
        // The trending request always asks for page 1, so repeated calls fetch the same first
        // page.
        ApiWoocommerce.getInstance().getTrendingProducts(1).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                if (response.isSuccessful()) {
                    getTrendingProductsMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorGetTrendingProductsMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable throwable) {
                errorGetTrendingProductsMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }

    /**
     * As in getCategoryScroll, each page replaces the previous value, so an observer showing an
     * endless list must append pages itself.
     */
    public void getLatestProducts(int page) {
        ApiWoocommerce.getInstance().getLatestProducts(page).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                if (response.isSuccessful()) {
                    getLatestProductsMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorGetLatestProductsMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable throwable) {
                errorGetLatestProductsMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }

    /**
     * Sends the payment to the Laravel API. On success observers get the Payment decoded from the
     * reply body, a separate object from the argument.
     */
    public void postPayment(final Payment payment) {
        ApiLaravel.getInstance().postPayment(payment).enqueue(new Callback<Payment>() {
            @Override
            public void onResponse(Call<Payment> call, Response<Payment> response) {
                if (response.isSuccessful()) {
                    postPaymentMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorPostPaymentMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Payment> call, Throwable throwable) {
                errorPostPaymentMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }
}
