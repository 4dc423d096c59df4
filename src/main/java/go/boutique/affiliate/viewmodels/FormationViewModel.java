/*
 * Fetches the list of formations from the Laravel API and publishes the outcome through two
 * LiveData fields a screen observes: the list on success, an Errors value on failure.
 * getFormations starts an asynchronous Retrofit call, and its callback, which Retrofit runs on the
 * Android main thread as setValue requires, fills one of the two fields for each completed call.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.models.laravel.Formation;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormationViewModel extends ViewModel {
    public MutableLiveData<List<Formation>> getFormationsMutableLiveData;
    public MutableLiveData<Errors> errorGetFormationsMutableLiveData;

    public FormationViewModel() {
        getFormationsMutableLiveData = new MutableLiveData<List<Formation>>();
        errorGetFormationsMutableLiveData = new MutableLiveData<Errors>();
    }

    /**
     * Each call issues a new request. Results of overlapping calls land in whichever order the
     * server answers, and the later one overwrites the earlier value.
     */
    public void getFormations() {
        ApiLaravel.getInstance().getFormations().enqueue(new Callback<List<Formation>>() {
            @Override
            public void onResponse(Call<List<Formation>> call, Response<List<Formation>> response) {
                if (response.isSuccessful()) {
                    getFormationsMutableLiveData.setValue(response.body());
                } else {
                    try {
                        // A non-2xx reply becomes a SERVER error carrying the message
                        // Util.getMessageError extracts from the raw body text. If reading that
                        // body throws, only the stack trace is printed and observers get nothing.
                        errorGetFormationsMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Formation>> call, Throwable throwable) {
                errorGetFormationsMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }
}
