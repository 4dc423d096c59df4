/*
 * Signs a user in through the WooCommerce API and creates a customer when the lookup finds none,
 * reporting the result through two LiveData fields that a screen observes. authentication() runs
 * first. An empty result passes the same Auth and UserInfo to register(), so the screen reads
 * authenticationMutableLiveData in both cases. Error bodies and transport failures both go to
 * errorAuthenticationMutableLiveData, tagged SERVER or NETWORK. postFcm() sends an Fcms record to
 * the Laravel API and ignores the reply.
 */
package go.boutique.affiliate.viewmodels;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.UserInfo;
import com.google.gson.Gson;

import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.Fcms;
import go.boutique.affiliate.models.woocommerce.Customer;
import go.boutique.affiliate.models.woocommerce.MetaData;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthenticationViewModel extends ViewModel {
    /**
     * Holds either the first customer found by the lookup or the one created by register().
     * setValue is used because Retrofit's Android callbacks run on the main thread, which LiveData
     * requires for setValue.
     */
    public MutableLiveData<Customer> authenticationMutableLiveData;
    /**
     * Shared by authentication() and register(), so an observer cannot tell which of the two
     * requests failed except by the message.
     */
    public MutableLiveData<Errors> errorAuthenticationMutableLiveData;

    public AuthenticationViewModel() {
        authenticationMutableLiveData = new MutableLiveData<Customer>();
        errorAuthenticationMutableLiveData = new MutableLiveData<Errors>();
    }


    /**
     * Enqueues the lookup asynchronously and returns at once. auth and userInfo are final so the
     * callback can hand them to register() later.
     */
    public void authentication(final Auth auth, final UserInfo userInfo) {
        ApiWoocommerce.getInstance().authentication(auth).enqueue(new Callback<List<Customer>>() {
            @Override
            public void onResponse(Call<List<Customer>> call, Response<List<Customer>> response) {
                if (response.isSuccessful()) {
                    // An empty list means no customer matched. Registration follows, and the
                    // LiveData is set later by register()'s callback rather than here. With
                    // several matches, only element 0 is used.
                    if (response.body().size() == 0)
                        register(auth, userInfo);
                    else
                        authenticationMutableLiveData.setValue(response.body().get(0));
                } else {
                    try {
                        // The error body is read once with string() and reduced to a message by
                        // Util.getMessageError. If reading throws IOException, only a stack trace
                        // is printed and observers receive nothing.
                        errorAuthenticationMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Customer>> call, Throwable throwable) {
                // Reached when no usable HTTP response exists, such as a lost connection, a
                // timeout or a body Retrofit could not convert. The throwable's localized message
                // is reported as NETWORK.
                errorAuthenticationMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));

            }
        });
    }

    /**
     * Builds a new customer from the Auth uid and the UserInfo email and display name, attaches
     * fixed meta_data entries, and posts it. The created customer or an error lands in the same
     * LiveData fields that authentication() uses.
     */
    public void register(final Auth auth, final UserInfo userInfo) {
        Customer customer = new Customer();
        customer.setUid(auth.getUid());
        customer.setEmail(userInfo.getEmail());
        // Split the display name at the last space into first and last name
        String displayName = userInfo.getDisplayName() == null ? "" : userInfo.getDisplayName();
        // The split is at the last space. For example, "Jo Ann Lee" gives lastSpace 6, first name
        // "Jo Ann" and last name "Lee". "Jo" has no space, so it gives first name "Jo" and an
        // empty last name. A null display name gives two empty strings.
        int lastSpace = displayName.lastIndexOf(" ");
        if (lastSpace < 0) {
            customer.setFirst_name(displayName.trim());
            customer.setLast_name("");
        } else {
            customer.setFirst_name(displayName.substring(0, lastSpace).trim());
            // substring(lastSpace) starts with the space itself, and trim() removes it. A trailing
            // space, as in "Lee ", puts lastSpace at the end, which gives first name "Lee" and an
            // empty last name.
            customer.setLast_name(displayName.substring(lastSpace).trim());
        }


        // Six key/value entries are sent as the customer's meta_data. All values are strings,
        // including the numeric-looking "1" and "0".
        List<MetaData> list = new ArrayList<>();

        MetaData meaData1 = new MetaData();
        meaData1.setKey("rtwwwap_affiliate");
        meaData1.setValue("1");

        MetaData meaData2 = new MetaData();
        meaData2.setKey("rtwwwap_aff_approved");
        meaData2.setValue("1");

        MetaData meaData3 = new MetaData();
        meaData3.setKey("rtw_user_wallet");
        meaData3.setValue("0");

        MetaData meaData4 = new MetaData();
        meaData4.setKey("rtwwwap_direct");
        meaData4.setValue("ccp");

        MetaData meaData5 = new MetaData();
        meaData5.setKey("rtwwwap_payment_method");
        meaData5.setValue("rtwwwap_payment_direct");

        MetaData meaData6 = new MetaData();
        meaData6.setKey("rtwwwap_referral_mail");
        meaData6.setValue("on");


        // The entries are added in a fixed order, and the request body carries them in that order.
        list.add(meaData1);
        list.add(meaData2);
        list.add(meaData3);
        list.add(meaData4);
        list.add(meaData5);
        list.add(meaData6);

        customer.setMeta_data(list);


        // onResponse fires for every HTTP status, so isSuccessful() is what separates a created
        // customer from a SERVER error.
        ApiWoocommerce.getInstance().register(customer).enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                Log.d("onResponse", response.message());
                Log.d("onResponse", response.raw() + "");
                Log.d("onResponse", response.code() + "");
                Log.d("onResponse", response.body() + "");
                Log.d("onResponse", new Gson().toJson(response.body()));

                if (response.isSuccessful())
                    authenticationMutableLiveData.setValue(response.body());
                else
                    try {
                        // Same handling as the lookup. An IOException while reading the error body
                        // leaves observers unnotified.
                        errorAuthenticationMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

            }

            @Override
            public void onFailure(Call<Customer> call, Throwable throwable) {
                errorAuthenticationMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }


    /**
     * Both callbacks are empty, so the outcome of this request never reaches an observer.
     */
    public void postFcm(Fcms fcms) {
        ApiLaravel.getInstance().postFcm(fcms).enqueue(new Callback<Fcms>() {
            @Override
            public void onResponse(Call<Fcms> call, Response<Fcms> response) {

            }

            @Override
            public void onFailure(Call<Fcms> call, Throwable throwable) {

            }
        });
    }

}
