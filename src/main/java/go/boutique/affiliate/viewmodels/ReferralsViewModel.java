/*
 * Fetches the referrals for an Auth value from the Laravel API and exposes them through two
 * LiveData fields, the list or an Errors value. getReferrals enqueues an asynchronous Retrofit
 * call whose main-thread callback sets one field per outcome: data on a 2xx reply, SERVER on other
 * replies, and NETWORK when the call fails.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.Referral;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralsViewModel extends ViewModel {
    public MutableLiveData<List<Referral>> getReferralsMutableLiveData;
    public MutableLiveData<Errors> errorGetReferralsMutableLiveData;

    public ReferralsViewModel() {
        getReferralsMutableLiveData = new MutableLiveData<List<Referral>>();
        errorGetReferralsMutableLiveData = new MutableLiveData<Errors>();
    }

    /**
     * Each reply replaces the whole referral list, since no paging argument is sent.
     */
    public void getReferrals(final Auth auth) {
        ApiLaravel.getInstance().getReferrals(auth).enqueue(new Callback<List<Referral>>() {
            @Override
            public void onResponse(Call<List<Referral>> call, Response<List<Referral>> response) {
                if (response.isSuccessful()) {
                    getReferralsMutableLiveData.setValue(response.body());
                } else {
                    try {
                        // If reading the error body throws, the exception is only printed and
                        // observers receive nothing for this call.
                        errorGetReferralsMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Referral>> call, Throwable throwable) {
                errorGetReferralsMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }
}
