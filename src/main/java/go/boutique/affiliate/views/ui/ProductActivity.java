/*
 * Shows one product fetched by id and lets the user buy it, save it to the wishlist, read its
 * reviews or share it. loadProduct asks the view model for the product; the product observer fills
 * the screen and, for a variable product, lists its attributes and requests its variations. Option
 * picks made in the attribute rows land in localOption and call setState, which looks up the
 * matching variation and swaps the shown price; addToCart then stores that variation or the plain
 * product. Cart and wishlist are read and written through ListManagement, and the loading, retry
 * and product layouts are switched so that one is visible at a time.
 */
package go.boutique.affiliate.views.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.models.local.Option;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.models.woocommerce.Variation;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.utils.ViewPagerAdapter;
import go.boutique.affiliate.viewmodels.ProductViewModel;
import go.boutique.affiliate.views.adapters.AttributesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One product, opened with the int extra "product_id": images, prices, stock, commission, the
 * attribute options of a variable product, add to cart, wishlist, reviews and share.
 */
public class ProductActivity extends AppCompatActivity {

    /**
     * The options picked so far, filled by OptionsAdapter.
     */
    public List<Option> localOption = new ArrayList<>();

    ProductViewModel viewModel;
    ListManagement listManagement;
    AttributesAdapter attributesAdapter;

    /**
     * Set by the product observer; setState, addToCart, wishlist, reviews and share all read it,
     * so they must only run after a product has loaded.
     */
    Product product;
    /**
     * Starts empty so setState has a list to search before the variations arrive.
     */
    List<Variation> variations = new ArrayList<>();
    /**
     * The variation matching localOption; null until every attribute has an option picked.
     */
    Variation variation;

    ViewPager viewPager;
    TextView txtProductName, txtProductPrice, txtProductPriceP, txtStateStock, txtCommission, txtCartCount;
    ImageView imgWishlist;
    RecyclerView recyclerViewAttributes;
    /**
     * loadProduct, the product observer and showError each leave exactly one of these three
     * visible.
     */
    View layProduct, layLoadingState, layCheckConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        viewPager = findViewById(R.id.view_pager);
        txtProductName = findViewById(R.id.txt_product_name);
        txtProductPrice = findViewById(R.id.txt_product_price);
        txtProductPriceP = findViewById(R.id.txt_product_price_p);
        txtStateStock = findViewById(R.id.txt_state_stock);
        txtCommission = findViewById(R.id.txt_commission);
        txtCartCount = findViewById(R.id.txt_cart_count);
        imgWishlist = findViewById(R.id.img_wishlist);
        recyclerViewAttributes = findViewById(R.id.recycler_view_attributes);
        layProduct = findViewById(R.id.lay_product);
        layLoadingState = findViewById(R.id.lay_loading_state);
        layCheckConnection = findViewById(R.id.lay_check_connection);

        // Reads and writes the stored cart and wishlist for this screen.
        listManagement = new ListManagement(this);
        viewModel = new ViewModelProvider(this).get(ProductViewModel.class);

        recyclerViewAttributes.setLayoutManager(new LinearLayoutManager(this));
        // Given this Activity so its option rows can reach localOption and setState.
        attributesAdapter = new AttributesAdapter(this);
        recyclerViewAttributes.setAdapter(attributesAdapter);

        viewModel.getProductMutableLiveData.observe(this, product -> {
            this.product = product;
            layLoadingState.setVisibility(View.GONE);
            layCheckConnection.setVisibility(View.GONE);
            layProduct.setVisibility(View.VISIBLE);

            viewPager.setAdapter(new ViewPagerAdapter(this, product.getImages()));
            txtProductName.setText(product.getName());
            // Any status other than "instock", in any letter case, is shown as out of stock.
            if (product.getStock_status().equalsIgnoreCase("instock")) {
                txtStateStock.setText(getString(R.string.in_stock));
                txtStateStock.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
            } else {
                txtStateStock.setText(getString(R.string.out_of_stock));
                txtStateStock.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
            }
            // The commission is the product's meta-data value under
            // Config.rtwwwap_fixed_commission_box, formatted and followed by the currency symbol.
            txtCommission.setText(getString(R.string.commission) + ": "
                    + Util.formatPrice(Util.getValueOfKey(product.getMeta_data(), Config.rtwwwap_fixed_commission_box))
                    + getString(R.string.currency_symbol));
            // Starts with the product's own prices; setState replaces them once a variation
            // matches.
            showPrice(product.getPrice(), product.getRegular_price(), product.getOn_sale());
            // as in ProductsAdapter: a product without a price shows no price and cannot be added
            int priced = product.getPrice().isEmpty() ? View.GONE : View.VISIBLE;
            txtProductPrice.setVisibility(priced);
            findViewById(R.id.btn_add_to_cart).setVisibility(priced);
            // The icon is on when the product's id is found in the stored wishlist, that is when
            // the position is not -1.
            setWishlistIcon(listManagement.getPositionInWishlist(listManagement.loadDataWishlist(), product.getId()) != -1);

            // Only a variable product lists its attributes and fetches its variations.
            if (product.getType().equalsIgnoreCase(Config.variable)) {
                attributesAdapter.notifyList(product.getAttributes());
                viewModel.getVariations(product.getId());
            }
            Util.logEventViewedContent(this, product);
        });

        viewModel.getVariationsMutableLiveData.observe(this, variations -> {
            // Options may already be picked when the variations arrive, so the match is worked out
            // again.
            this.variations = variations;
            setState();
        });

        // A failed variations request also hides an already shown product behind the retry layout.
        viewModel.errorGetProductMutableLiveData.observe(this, this::showError);
        viewModel.errorGetVariationsMutableLiveData.observe(this, this::showError);

        // The retry text runs the same load again, starting from the loading state.
        findViewById(R.id.txt_check).setOnClickListener(v -> loadProduct());

        loadProduct();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is refreshed each time the screen comes back to the front, such as on return
        // from CartActivity.
        setCartCount();
    }

    private void loadProduct() {
        layLoadingState.setVisibility(View.VISIBLE);
        layCheckConnection.setVisibility(View.GONE);
        layProduct.setVisibility(View.GONE);
        // The id comes from the "product_id" extra the screen was opened with.
        viewModel.getProduct(getIntent().getExtras().getInt("product_id"));
    }

    private void showError(Errors errors) {
        layLoadingState.setVisibility(View.GONE);
        layCheckConnection.setVisibility(View.VISIBLE);
        layProduct.setVisibility(View.GONE);
        if (errors.getError() == EnumError.SERVER) {
            Toast.makeText(getApplicationContext(), errors.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.low_connection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On sale, the regular price goes in the second view with a line through it; e.g. price 80 and
     * regular price 100 show the formatted 80 and a struck 100. Otherwise the second view is
     * hidden.
     */
    private void showPrice(String price, String regularPrice, boolean onSale) {
        txtProductPrice.setText(Util.formatPrice(price) + getString(R.string.currency_symbol));
        if (onSale) {
            txtProductPriceP.setVisibility(View.VISIBLE);
            txtProductPriceP.setText(Util.formatPrice(regularPrice) + getString(R.string.currency_symbol));
            // OR-ing keeps the view's other paint flags while adding the strikethrough.
            txtProductPriceP.setPaintFlags(txtProductPriceP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            txtProductPriceP.setVisibility(View.GONE);
        }
    }

    private void setWishlistIcon(boolean inWishlist) {
        imgWishlist.setImageResource(inWishlist ? R.drawable.ic_check_on : R.drawable.ic_check_off);
    }

    /**
     * Called by OptionsAdapter after each pick: once every attribute has an option, the matching
     * variation (if any) is chosen and its price shown.
     */
    public void setState() {
        // Cleared first, so a match from an earlier, now changed or incomplete pick does not
        // survive.
        variation = null;
        // With two attributes and one option picked, the sizes differ, no lookup is made and the
        // product's own price stays.
        if (product.getAttributes() != null && localOption.size() == product.getAttributes().size()) {
            variation = listManagement.getVariation(variations, localOption);
        }
        if (variation != null) {
            showPrice(variation.getPrice(), variation.getRegular_price(), variation.getOn_sale());
        } else {
            showPrice(product.getPrice(), product.getRegular_price(), product.getOn_sale());
        }
    }

    /**
     * Shows the number of cart lines; ProductsAdapter calls it after adding a product.
     */
    public void setCartCount() {
        txtCartCount.setText(String.valueOf(listManagement.loadDataCart().size()));
    }

    /**
     * Adds the product (or the chosen variation) with quantity 1, or raises the quantity of the
     * cart line that already holds it.
     */
    public void addToCart(View view) {
        // Only the product's own stock status is checked here, not that of the chosen variation.
        if (product.getStock_status().equalsIgnoreCase(Config.outofstock)) {
            Toast.makeText(getApplicationContext(), getString(R.string.out_of_stock), Toast.LENGTH_SHORT).show();
            return;
        }
        // A variable product cannot be added while no variation matches the picked options.
        if (product.getType().equalsIgnoreCase(Config.variable) && variation == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.choose_options), Toast.LENGTH_SHORT).show();
            return;
        }
        List<Cart> cart = listManagement.loadDataCart();
        // A line is keyed by product id and variation id, with 0 when there is no variation, so
        // each variation of one product gets its own line.
        int position = listManagement.getPositionInCart(cart, product.getId(), variation != null ? variation.getId().intValue() : 0);
        if (position == -1) {
            cart.add(new Cart(product, variation, 1));
            // The add event is logged only when a new line is made, not when a quantity is raised.
            Util.logEventAddedToCart(this, product);
        } else {
            cart.get(position).setQuantity(cart.get(position).getQuantity() + 1);
        }
        // The whole list is saved back before the count is refreshed from storage.
        listManagement.saveDataCart(cart);
        setCartCount();
        Toast.makeText(getApplicationContext(), getString(R.string.added_to_cart_successfully), Toast.LENGTH_SHORT).show();
    }

    /**
     * Toggles the product: added when absent from the stored wishlist, removed when present.
     */
    public void wishlist(View view) {
        List<Product> wishlist = listManagement.loadDataWishlist();
        int position = listManagement.getPositionInWishlist(wishlist, product.getId());
        if (position == -1) {
            wishlist.add(product);
            Util.logEventWishlist(this, product);
        } else {
            wishlist.remove(position);
        }
        listManagement.saveDataWishlist(wishlist);
        // A position of -1 means the product was just added, so the icon turns on; otherwise it
        // was removed and turns off.
        setWishlistIcon(position == -1);
    }

    public void reviews(View view) {
        Intent intent = new Intent(this, ReviewsActivity.class);
        intent.putExtra("product_id", product.getId());
        startActivity(intent);
    }

    public void share(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the product name, then on a new line Config.PRODUCT followed by the
        // product id.
        intent.putExtra(Intent.EXTRA_TEXT, product.getName() + "\n" + Config.PRODUCT + product.getId());
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    public void cart(View view) {
        startActivity(new Intent(this, CartActivity.class));
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated screen (after a rotation) loads afresh, so it must not get these results replayed.
        getViewModelStore().clear();
    }
}
