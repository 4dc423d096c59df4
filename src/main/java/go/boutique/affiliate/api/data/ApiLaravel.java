package go.boutique.affiliate.api.data;

import android.os.Handler;
import android.os.Looper;

import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.Affiliate;
import go.boutique.affiliate.models.laravel.Fcms;
import go.boutique.affiliate.models.laravel.Formation;
import go.boutique.affiliate.models.laravel.Notification;
import go.boutique.affiliate.models.laravel.ParcelsStatus;
import go.boutique.affiliate.models.laravel.Payment;
import go.boutique.affiliate.models.laravel.Referral;
import go.boutique.affiliate.models.laravel.Town;
import go.boutique.affiliate.models.local.Banner;
import go.boutique.affiliate.utils.Config;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The affiliate side: tokens, towns, referrals, balances, payments, parcel tracking, banners, notifications,
 * formations and the shop settings. Paths are relative to Config.WEB; calls that carry Auth or a model POST it as
 * the JSON body.
 */
public interface ApiLaravel {

    static ApiLaravel getInstance() {
        return Singleton.INSTANCE;
    }

    /** Built on the first getInstance(), so Config.WEB is read then; callbacks run on the main looper. */
    final class Singleton {
        static final ApiLaravel INSTANCE = new Retrofit.Builder()
                .baseUrl(Config.WEB)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiLaravel.class);
    }

    @POST("fcms")
    Call<Fcms> postFcm(@Body Fcms fcms);

    @GET("towns/{wilaya_id}")
    Call<List<Town>> getTowns(@Path("wilaya_id") int wilayaId);

    @POST("referrals")
    Call<Referral> postReferral(@Body Referral referral);

    @GET("parcels")
    Call<List<ParcelsStatus>> getParcelsStatus(@Query("tracking") String trackingNumber);

    @POST("referrals/list")
    Call<List<Referral>> getReferrals(@Body Auth auth);

    @POST("affiliate")
    Call<Affiliate> getAffiliate(@Body Auth auth);

    @POST("payments")
    Call<Payment> postPayment(@Body Payment payment);

    @POST("payments/list")
    Call<List<Payment>> getPayments(@Body Auth auth);

    @GET("banners")
    Call<List<Banner>> getBanners();

    @POST("notifications/list")
    Call<List<Notification>> getNotifications(@Body Auth auth);

    @GET("formations")
    Call<List<Formation>> getFormations();

    @GET("settings")
    Call<Map<String, String>> getSettings();
}
