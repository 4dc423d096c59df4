/*
 * Declares the store's REST calls as a Retrofit interface. Retrofit builds the implementation
 * once, and each method returns an unstarted Call that the caller enqueues or executes. Catalogue
 * and shipping reads use GET with path and query parameters. Customer, order and review operations
 * POST a Gson-serialized body, including Auth for lookups tied to the caller. List calls page
 * through results with a page query parameter.
 */
package go.boutique.affiliate.api.data;

import android.os.Handler;
import android.os.Looper;

import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.woocommerce.Category;
import go.boutique.affiliate.models.woocommerce.Customer;
import go.boutique.affiliate.models.woocommerce.Order;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.models.woocommerce.Review;
import go.boutique.affiliate.models.woocommerce.ShippingZone;
import go.boutique.affiliate.models.woocommerce.ShippingZoneMethods;
import go.boutique.affiliate.models.woocommerce.Variation;
import go.boutique.affiliate.utils.Config;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The store: customers, catalogue, reviews, orders and shipping zones. Paths are relative to Config.WEB; calls that
 * carry Auth or a model POST it as the JSON body.
 */
public interface ApiWoocommerce {

    /**
     * Returns the one shared proxy. Touching Singleton here triggers its class initialization,
     * which the JVM runs only once even when several threads call at the same time.
     */
    static ApiWoocommerce getInstance() {
        return Singleton.INSTANCE;
    }

    /** Built on the first getInstance(), so Config.WEB is read then; callbacks run on the main looper. */
    final class Singleton {
        /**
         * Results are posted through the main looper's Handler, so enqueue callbacks can touch
         * views directly. Every relative path below is resolved against Config.WEB.
         */
        static final ApiWoocommerce INSTANCE = new Retrofit.Builder()
                .baseUrl(Config.WEB)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiWoocommerce.class);
    }

    /**
     * Answers with a list rather than a single Customer, so the caller has to handle an empty
     * list.
     */
    @POST("customers/authentication")
    Call<List<Customer>> authentication(@Body Auth auth);

    @POST("customers")
    Call<Customer> register(@Body Customer customer);

    @POST("customers/show")
    Call<Customer> getCustomer(@Body Auth auth);

    @POST("customers/update")
    Call<Customer> putCustomer(@Body Customer customer);

    @GET("shipping/zones")
    Call<List<ShippingZone>> getShippingZones();

    @GET("shipping/zones/{id}/methods")
    Call<List<ShippingZoneMethods>> getShippingZoneMethods(@Path("id") int zoneId);

    @POST("orders")
    Call<Order> postOrder(@Body Order order);

    @POST("orders/show")
    Call<Order> getOrder(@Body Auth auth);

    @POST("orders/list")
    Call<List<Order>> getOrders(@Body Auth auth);

    @POST("orders/delete")
    Call<Order> deleteOrder(@Body Auth auth);

    /**
     * The fixed parent=0 stays in the URL and page is appended. For example, page 2 requests
     * products/categories?parent=0&page=2.
     */
    @GET("products/categories?parent=0")
    Call<List<Category>> getCategories(@Query("page") int page);

    @GET("products/categories")
    Call<List<Category>> getChildCategories(@Query("parent") int parentId, @Query("page") int page);

    @GET("products")
    Call<List<Product>> getProductsByCategory(@Query("category") int categoryId, @Query("page") int page,
                                              @Query("orderby") String orderBy, @Query("order") String order);

    @GET("products")
    Call<List<Product>> searchProducts(@Query("search") String search, @Query("page") int page);

    /**
     * The sort is fixed in the URL and only page varies. For example, page 1 gives
     * products?orderby=popularity&order=desc&page=1.
     */
    @GET("products?orderby=popularity&order=desc")
    Call<List<Product>> getTrendingProducts(@Query("page") int page);

    @GET("products?orderby=date&order=desc")
    Call<List<Product>> getLatestProducts(@Query("page") int page);

    /**
     * The id replaces {id} in the path, so productId 42 requests products/42. The variations and
     * reviews calls below substitute it the same way.
     */
    @GET("products/{id}")
    Call<Product> getProduct(@Path("id") int productId);

    @GET("products/{id}/variations")
    Call<List<Variation>> getVariations(@Path("id") int productId);

    @GET("products/{id}/reviews")
    Call<List<Review>> getReviews(@Path("id") int productId, @Query("page") int page);

    /**
     * Unlike getReviews, the product is not in the path here, so the Review body itself has to
     * identify it.
     */
    @POST("products/reviews")
    Call<Review> postReview(@Body Review review);
}
