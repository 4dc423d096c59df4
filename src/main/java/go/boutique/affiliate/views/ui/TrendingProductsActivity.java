/*
 * Fetches trending products page by page straight from the WooCommerce API and hands each response
 * to a two-column ProductsAdapter. The page counter is the only state: it starts at 1, and the
 * scroll listener raises it before each further request. Request errors only show a toast.
 */
package go.boutique.affiliate.views.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.views.adapters.ProductsAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Trending products (by total sales) in a grid, 25 a page; the next page is asked for when the
 * list stops scrolling with every loaded page full.
 */
public class TrendingProductsActivity extends AppCompatActivity {
    ProductsAdapter productsAdapter;
    /**
     * The page to request next; getTrendingProducts sends whatever value it holds.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_products);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        productsAdapter = new ProductsAdapter(this, R.layout.row_product_grid);
        recyclerView.setAdapter(productsAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // With 25 a page, after page 2 the adapter must hold exactly 50 items for page 3
                // to be asked for; 43 items means the last page was short, and no request is made.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page * Config.PER_PAGE == productsAdapter.getItemCount()) {
                    page++;
                    getTrendingProducts();
                }
            }
        });
        getTrendingProducts();
    }

    /**
     * Asynchronous; the response is handled on the callback below.
     */
    void getTrendingProducts() {
        ApiWoocommerce.getInstance().getTrendingProducts(page).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                // A response outside the 2xx range asks the user to try again.
                if (response.isSuccessful()) {
                    productsAdapter.notifyList(response.body());
                } else {
                    Toast.makeText(TrendingProductsActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable throwable) {
                // A network failure shows the low-connection message instead.
                Toast.makeText(TrendingProductsActivity.this, getString(R.string.low_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated screen (after a rotation) loads afresh, so it must not get these results replayed.
        getViewModelStore().clear();
    }
}
