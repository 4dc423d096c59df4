/*
 * Reads a product's reviews page by page and submits new reviews through the WooCommerce API.
 * Reading and posting each have their own data and error LiveData, so a failed post leaves the
 * shown list alone and a failed read leaves post results alone. Both methods enqueue asynchronous
 * Retrofit calls whose callbacks run on the Android main thread and set data on a 2xx reply, a
 * SERVER error on other replies and a NETWORK error when the call fails. Posting does not refresh
 * the list, so a screen calls getReviews again or adds the returned Review itself.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.woocommerce.Review;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewsViewModel extends ViewModel {
    public MutableLiveData<List<Review>> getReviewsMutableLiveData;
    public MutableLiveData<Errors> errorGetReviewsMutableLiveData;
    public MutableLiveData<Review> postReviewMutableLiveData;
    public MutableLiveData<Errors> errorPostReviewMutableLiveData;

    public ReviewsViewModel() {
        getReviewsMutableLiveData = new MutableLiveData<List<Review>>();
        errorGetReviewsMutableLiveData = new MutableLiveData<Errors>();
        postReviewMutableLiveData = new MutableLiveData<Review>();
        errorPostReviewMutableLiveData = new MutableLiveData<Errors>();
    }

    /**
     * page selects which page of the product's reviews to fetch. The reply replaces the previous
     * value, so the observer must accumulate pages.
     */
    public void getReviews(int productId, int page) {
        ApiWoocommerce.getInstance().getReviews(productId, page).enqueue(new Callback<List<Review>>() {
            @Override
            public void onResponse(Call<List<Review>> call, Response<List<Review>> response) {
                if (response.isSuccessful()) {
                    getReviewsMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorGetReviewsMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Review>> call, Throwable throwable) {
                errorGetReviewsMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }

    /**
     * On success observers get the Review decoded from the reply body, a separate object from the
     * one submitted.
     */
    public void postReview(Review review) {
        ApiWoocommerce.getInstance().postReview(review).enqueue(new Callback<Review>() {
            @Override
            public void onResponse(Call<Review> call, Response<Review> response) {
                if (response.isSuccessful()) {
                    postReviewMutableLiveData.setValue(response.body());
                } else {
                    try {
                        errorPostReviewMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Review> call, Throwable throwable) {
                errorPostReviewMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }
}
