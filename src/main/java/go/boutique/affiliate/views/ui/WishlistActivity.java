/*
 * Shows the stored wishlist in a two-column grid. The view model is built through
 * WishlistViewFactoryModel, which gets a ListManagement for this context, and its wishlist
 * LiveData feeds the adapter directly. The list is asked for once, from onCreate.
 */
package go.boutique.affiliate.views.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.viewmodels.WishlistViewFactoryModel;
import go.boutique.affiliate.viewmodels.WishlistViewModel;
import go.boutique.affiliate.views.adapters.ProductsAdapter;

/**
 * The products stored in the wishlist, in a grid.
 */
public class WishlistActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ProductsAdapter productsAdapter = new ProductsAdapter(this, R.layout.row_product_grid);
        recyclerView.setAdapter(productsAdapter);
        WishlistViewModel viewModel = new ViewModelProvider(this, new WishlistViewFactoryModel(new ListManagement(this))).get(WishlistViewModel.class);
        // Each list the view model posts goes straight to the adapter's notifyList.
        viewModel.wishlistMutableLiveData.observe(this, productsAdapter::notifyList);
        viewModel.getWishlist();
    }
}
