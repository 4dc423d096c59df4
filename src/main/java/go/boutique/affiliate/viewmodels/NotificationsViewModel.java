/*
 * Fetches the notifications for an Auth value from the Laravel API and publishes them, or an
 * Errors value, through two LiveData fields. getNotifications enqueues an asynchronous Retrofit
 * call. Its main-thread callback sets the list on a 2xx reply, a SERVER error on other replies and
 * a NETWORK error when the call itself fails.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.Notification;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsViewModel extends ViewModel {
    public MutableLiveData<List<Notification>> getNotificationsMutableLiveData;
    public MutableLiveData<Errors> errorGetNotificationsMutableLiveData;

    public NotificationsViewModel() {
        getNotificationsMutableLiveData = new MutableLiveData<List<Notification>>();
        errorGetNotificationsMutableLiveData = new MutableLiveData<Errors>();
    }

    /**
     * Each call replaces the whole list held by the LiveData, so observers get a full list rather
     * than an incremental update.
     */
    public void getNotifications(final Auth auth) {
        ApiLaravel.getInstance().getNotifications(auth).enqueue(new Callback<List<Notification>>() {
            @Override
            public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
                if (response.isSuccessful()) {
                    getNotificationsMutableLiveData.setValue(response.body());
                } else {
                    try {
                        // If reading the error body throws IOException, the stack trace is printed
                        // and neither field changes.
                        errorGetNotificationsMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Notification>> call, Throwable throwable) {
                errorGetNotificationsMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }
}
