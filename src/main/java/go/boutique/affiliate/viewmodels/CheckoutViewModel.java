/*
 * Backs a checkout screen: it loads the local cart, fetches towns from the Laravel API, and
 * fetches shipping zones and each zone's methods from the WooCommerce API. It then posts the
 * order. Each request is asynchronous and publishes into its own LiveData field, so the screen
 * chains the calls itself, for instance by taking a zone id from shippingZonesMutableLiveData
 * before calling getShippingZoneMethods. A created order triggers postReferral() with a referral
 * built from the server's reply.
 */
package go.boutique.affiliate.viewmodels;

import android.os.Build;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.laravel.Referral;
import go.boutique.affiliate.models.laravel.Town;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.models.woocommerce.Order;
import go.boutique.affiliate.models.woocommerce.ShippingZone;
import go.boutique.affiliate.models.woocommerce.ShippingZoneMethods;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.utils.Util;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutViewModel extends ViewModel {
    public MutableLiveData<List<Cart>> cartMutableLiveData;
    public MutableLiveData<List<Town>> townMutableLiveData;
    public MutableLiveData<List<ShippingZoneMethods>> shippingZoneMethodsMutableLiveData;
    public MutableLiveData<List<ShippingZone>> shippingZonesMutableLiveData;
    public MutableLiveData<Order> postOrderMutableLiveData;
    /**
     * There is one error channel each for orders, zone methods and zones. Towns and referrals have
     * none, so their failures never reach the screen.
     */
    public MutableLiveData<Errors> errorPostOrderMutableLiveData;
    public MutableLiveData<Errors> errorShippingZoneMethodsMutableLiveData;
    public MutableLiveData<Errors> errorZonesMutableLiveData;
    ListManagement listManagement;

    public CheckoutViewModel(ListManagement listManagement) {
        cartMutableLiveData = new MutableLiveData<List<Cart>>();
        townMutableLiveData = new MutableLiveData<List<Town>>();
        shippingZoneMethodsMutableLiveData = new MutableLiveData<List<ShippingZoneMethods>>();
        shippingZonesMutableLiveData = new MutableLiveData<List<ShippingZone>>();
        postOrderMutableLiveData = new MutableLiveData<Order>();
        errorPostOrderMutableLiveData = new MutableLiveData<Errors>();
        errorShippingZoneMethodsMutableLiveData = new MutableLiveData<Errors>();
        errorZonesMutableLiveData = new MutableLiveData<Errors>();
        this.listManagement = listManagement;
    }

    /**
     * Synchronous, like CartViewModel.getCart(). Each call replaces the published list with a
     * fresh read from ListManagement.
     */
    public void getCart() {
        cartMutableLiveData.setValue(listManagement.loadDataCart());
    }

    /**
     * wilaya_id is passed unchanged to the Laravel call. Error statuses and failures are dropped,
     * so townMutableLiveData keeps its previous value and observers are not notified.
     */
    public void getTowns(int wilaya_id) {

        ApiLaravel.getInstance().getTowns(wilaya_id).enqueue(new Callback<List<Town>>() {
            @Override
            public void onResponse(Call<List<Town>> call, Response<List<Town>> response) {
                if (response.isSuccessful())
                    townMutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<Town>> call, Throwable throwable) {

            }
        });
    }

    /**
     * Only transport failures reach errorZonesMutableLiveData. An HTTP error status produces no
     * value on either field.
     */
    public void getShippingZones() {
        ApiWoocommerce.getInstance().getShippingZones().enqueue(new Callback<List<ShippingZone>>() {
            @Override
            public void onResponse(Call<List<ShippingZone>> call, Response<List<ShippingZone>> response) {
                if (response.isSuccessful())
                    shippingZonesMutableLiveData.setValue(response.body());

            }

            @Override
            public void onFailure(Call<List<ShippingZone>> call, Throwable throwable) {
                errorZonesMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }

    /**
     * Called from postOrder() once an order exists. Both the response and a failure are written
     * only to the debug log.
     */
    public void postReferral(final Referral referral) {
        ApiLaravel.getInstance().postReferral(referral).enqueue(new Callback<Referral>() {
            @Override
            public void onResponse(Call<Referral> call, Response<Referral> response) {
                Log.d("---->", response.message());
                Log.d("---->", response.code() + "");

            }

            @Override
            public void onFailure(Call<Referral> call, Throwable throwable) {
                Log.d("---->", throwable.getLocalizedMessage() + "");
            }
        });
    }

    /**
     * id selects the shipping zone whose methods are fetched. As with zones, only transport
     * failures produce an error value.
     */
    public void getShippingZoneMethods(int id) {
        ApiWoocommerce.getInstance().getShippingZoneMethods(id).enqueue(new Callback<List<ShippingZoneMethods>>() {
            @Override
            public void onResponse(Call<List<ShippingZoneMethods>> call, Response<List<ShippingZoneMethods>> response) {
                if (response.isSuccessful())
                    shippingZoneMethodsMutableLiveData.setValue(response.body());

            }

            @Override
            public void onFailure(Call<List<ShippingZoneMethods>> call, Throwable throwable) {
                errorShippingZoneMethodsMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }

    /**
     * commission, uid and ip are not sent with the order. The callback keeps them and copies them
     * into the referral posted after the order is created.
     */
    public void postOrder(final Order order,final double commission, final String uid, final String ip) {
        ApiWoocommerce.getInstance().postOrder(order).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful() || response.code() == 201) {
                    // The order is published before the referral is built, so observers see it
                    // whether or not the referral request later fails.
                    postOrderMutableLiveData.setValue(response.body());

                    Referral referral = new Referral();
                    referral.setUid(uid);
                    // aff_id and order_id come from the server's reply: the order's customer id
                    // and its newly assigned id.
                    referral.setAff_id(response.body().getCustomer_id());
                    referral.setType(0);
                    referral.setOrder_id(response.body().getId());
                    referral.setBatch_id("0");
                    // Each of the three date fields takes a fresh Timestamp of the current time.
                    // Timestamp.toString() formats it as yyyy-mm-dd hh:mm:ss.fffffffff, so the
                    // values can differ by a few milliseconds.
                    referral.setDate(new Timestamp(new Date().getTime()).toString());
                    referral.setStatus(0);
                    referral.setAmount(commission);
                    referral.setCapped(0);
                    referral.setCurrency("DZD");
                    // Stores the order's line items as one JSON string produced by Gson.
                    referral.setProduct_details(new Gson().toJson(response.body().getLine_items()));
                    referral.setPayment_type("direct");
                    // Joins manufacturer and model in upper case with a hyphen. For example,
                    // manufacturer "Acme" with model "X1" gives "ACME-X1".
                    referral.setDevice(Build.MANUFACTURER.toUpperCase() + "-" + Build.MODEL.toUpperCase());
                    referral.setSigned_up_id(0);
                    referral.setPayment_create_date(new Timestamp(new Date().getTime()).toString());
                    referral.setPayment_update_date(new Timestamp(new Date().getTime()).toString());
                    referral.setMessage(null);
                    referral.setIp(ip);
                    Log.d("log", new Gson().toJson(referral));
                    // Fire-and-forget. Whatever the referral request returns, the order LiveData
                    // already holds the created order.
                    postReferral(referral);

                } else {
                    try {
                        // If reading the error body throws IOException, no error value is set and
                        // observers stay unnotified.
                        errorPostOrderMutableLiveData.setValue(new Errors(EnumError.SERVER, Util.getMessageError(response.errorBody().string())));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable throwable) {
                // A transport failure is reported as NETWORK. In that case no order is published
                // and no referral is sent.
                errorPostOrderMutableLiveData.setValue(new Errors(EnumError.NETWORK, throwable.getLocalizedMessage()));
            }
        });
    }
}
