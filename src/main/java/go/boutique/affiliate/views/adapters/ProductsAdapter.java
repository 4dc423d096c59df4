/*
 * Shows a growing list of store products in a RecyclerView, one row per product, inflated from the
 * layout resource passed to the constructor. notifyList appends a page of products and announces
 * only the inserted range, while clearList empties the list and redraws everything. Each bind
 * fills in the image, name, stock badge, category, price and commission, and wires two click
 * handlers. Tapping the row opens ProductActivity with the product id. The add control puts a
 * simple, not-out-of-stock product into the cart kept by ListManagement, or else opens the product
 * page. The cart is reloaded from ListManagement on every add tap, so the adapter keeps no cart
 * copy between taps.
 */
package go.boutique.affiliate.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.views.ui.CartActivity;
import go.boutique.affiliate.views.ui.ProductActivity;
import go.boutique.affiliate.views.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide requests, string and colour lookups and starting activities; the cart badge
     * is refreshed only when this is a MainActivity or ProductActivity.
     */
    Context context;
    /**
     * Layout resource id inflated for every row, so one adapter can drive different row designs.
     * onBindViewHolder uses every view that MenuItemViewHolder looks up without checking it, so
     * the layout must supply them all.
     */
    int rowType;

    int previousPosition = 0;

    /**
     * Filled from ListManagement.loadDataCart at the start of each add tap and written back with
     * saveDataCart, so it is not used as a cache between taps.
     */
    List<Cart> cart;
    ListManagement listManagement;

    public ProductsAdapter(Context mContext, int mRowType) {
        context = mContext;
        rowType = mRowType;
        listManagement = new ListManagement(context);
    }

    /**
     * Backing list that onBindViewHolder indexes by position; only notifyList grows it and only
     * clearList empties it.
     */
    List<Product> products = new ArrayList<>();

    /**
     * viewType is ignored, so every row is inflated from rowType and wrapped in the same holder
     * type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(rowType, parent, false);

        // Return a new holder instance
        return new MenuItemViewHolder(view);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rowHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MenuItemViewHolder.
        MenuItemViewHolder menuItemHolder = ((MenuItemViewHolder) rowHolder);

        // A product with images shows the first image's thumbnail and hides the spinner from
        // Glide's callbacks. A product with no images loads Config.DEFAULT_IMAGE and hides the
        // spinner at once.
        if (products.get(position).getImages().size() != 0) {

            // DiskCacheStrategy.DATA keeps the downloaded source data on disk, and the memory
            // cache stays enabled, so scrolling back to a row reuses the fetched thumbnail.
            Glide.with(context)
                    .load(products.get(position).getImages().get(0).getWoocommerce_thumbnail())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            menuItemHolder.rowProgressBar.setVisibility(View.GONE);
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target; the spinner is hidden either way.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            menuItemHolder.rowProgressBar.setVisibility(View.GONE);
                            // Returning false lets Glide place the drawable into imgProduct
                            // itself.
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false)
                    .into(menuItemHolder.imgProduct);
        } else {
            Glide.with(context)
                    .load(Config.DEFAULT_IMAGE)
                    .into(menuItemHolder.imgProduct);
            menuItemHolder.rowProgressBar.setVisibility(View.GONE);
        }

        menuItemHolder.txtProductName.setText(products.get(position).getName());

        // The comparison ignores case, and only "instock" gives the green in-stock badge; any
        // other value, including an unknown one, shows the red out-of-stock badge.
        if (products.get(position).getStock_status().equalsIgnoreCase("instock")) {
            menuItemHolder.txt_state_stock.setText(context.getString(R.string.in_stock));
            menuItemHolder.txt_state_stock.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));
        } else {
            menuItemHolder.txt_state_stock.setText(context.getString(R.string.out_of_stock));
            menuItemHolder.txt_state_stock.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
        }
        // With no categories, the category text is emptied, as a recycled row may hold another's.
        if (products.get(position).getCategories().size() != 0) {
            menuItemHolder.txtProductCategory.setText(products.get(position).getCategories().get(0).getName());
        } else {
            menuItemHolder.txtProductCategory.setText("");
        }
        // An empty price string hides both the price and add control block and the sale badge, so
        // the row offers neither price nor add button.
        if (products.get(position).getPrice().isEmpty()) {
            menuItemHolder.layControl.setVisibility(View.GONE);
            menuItemHolder.txtState.setVisibility(View.GONE);
        } else {
            menuItemHolder.layControl.setVisibility(View.VISIBLE);
            // For an item on sale, the regular price is shown in red with the strike-through flag
            // OR'd into the view's existing paint flags, above the current price. When the item is
            // not on sale, that view and the badge are hidden.
            if (products.get(position).getOn_sale()) {
                menuItemHolder.txtState.setVisibility(View.VISIBLE);
                menuItemHolder.txtProductPriceP.setVisibility(View.VISIBLE);
                menuItemHolder.txtState.setText(context.getString(R.string.sale));
                menuItemHolder.txtProductPriceP.setText(Util.formatPrice(products.get(position).getRegular_price()) + context.getString(R.string.currency_symbol));
                menuItemHolder.txtProductPriceP.setTextColor(ContextCompat.getColor(context, R.color.red));
                menuItemHolder.txtProductPriceP.setPaintFlags(menuItemHolder.txtProductPriceP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                menuItemHolder.txtState.setVisibility(View.GONE);
                menuItemHolder.txtProductPriceP.setVisibility(View.GONE);
            }
            // The current price is formatted by Util.formatPrice, and the currency_symbol string
            // is appended after it, not placed before it.
            menuItemHolder.txtProductPrice.setText(Util.formatPrice(products.get(position).getPrice()) + context.getString(R.string.currency_symbol));
        }

        menuItemHolder.layProduct.setOnClickListener(view -> {
            Intent intent = new Intent(context, ProductActivity.class);
            intent.putExtra("product_id", products.get(position).getId());
            context.startActivity(intent);
        });

        // The commission is read from the product's meta_data entry under the key
        // "rtwwwap_fixed_commission_box" and is formatted and suffixed the same way as the price.
        menuItemHolder.txtCommission.setText(
                Util.formatPrice(
                        Util.getValueOfKey(products.get(position).getMeta_data(), "rtwwwap_fixed_commission_box")
                )
                        + context.getString(R.string.currency_symbol));

        menuItemHolder.layAdd.setOnClickListener(view -> {
            // Only products whose type is not "variable" and whose stock_status is not
            // "outofstock" (both checks ignore case) are added directly; all others take the else
            // branch to the product page.
            if (!products.get(position).getType().equalsIgnoreCase("variable") && !products.get(position).getStock_status().equalsIgnoreCase("outofstock")) {
                cart = listManagement.loadDataCart();
                // The product is added only if its id with variation 0 is not already in the cart.
                // A repeat tap leaves the existing entry and its quantity unchanged, and the
                // snackbar below still shows.
                if (!listManagement.isExistInCart(cart, products.get(position).getId(), 0) || cart.size() == 0) {
                    // New entry with no variation (null) and quantity 1.
                    cart.add(new Cart(products.get(position), null, 1));
                    Util.logEventAddedToCart(context, products.get(position));
                    listManagement.saveDataCart(cart);
                    // The cart is saved before the host activity's badge count is refreshed.
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).setCartCount();
                    } else if (context instanceof ProductActivity) {
                        ((ProductActivity) context).setCartCount();
                    }
                }
                // The snackbar appears whether or not a new entry was added; its upper-cased
                // action opens CartActivity.
                Snackbar.make(view, context.getString(R.string.added_to_cart_successfully), Snackbar.LENGTH_SHORT)
                        .setAction(context.getString(R.string.view_cart).toUpperCase(), view1 -> {
                            context.startActivity(new Intent(context, CartActivity.class));
                        })
                        .show();
            } else {
                // Variable or out-of-stock products open the same product page as a tap on the
                // row.
                Intent intent = new Intent(context, ProductActivity.class);
                intent.putExtra("product_id", products.get(position).getId());
                context.startActivity(intent);
            }
        });

        // These backgrounds are made fully transparent on every bind.
        menuItemHolder.imgProduct.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.txtProductName.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.txtTotalSales.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.txtProductCategory.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.txtProductPrice.setBackgroundColor(Color.TRANSPARENT);
        menuItemHolder.layImage.setBackgroundColor(Color.TRANSPARENT);

        previousPosition = position;
    }

    /**
     * Only the new rows are announced. Example: with 10 products held and a page of 5 appended,
     * positionStart is 10 and rows 10 to 14 are reported inserted, so the existing rows are not
     * rebound.
     */
    public void notifyList(List<Product> list) {
        int positionStart = products.size();
        products.addAll(list);
        notifyItemRangeInserted(positionStart, list.size());
    }

    /**
     * Every row is removed, so the whole data set is reported as changed instead of a range.
     */
    public void clearList() {
        products.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    /**
     * Static holder that looks up each row's views once at inflation, so binds reuse the
     * references rather than searching the view tree.
     */
    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layProduct;
        LinearLayout layControl;
        RelativeLayout layImage;
        ProgressBar rowProgressBar;
        ImageView imgProduct;
        LinearLayout layAdd;
        TextView txtProductName;
        /**
         * Bound only through the transparent-background reset in onBindViewHolder; no text is set
         * on it here.
         */
        TextView txtTotalSales;
        TextView txtProductCategory;
        TextView txtProductPrice;
        TextView txtProductPriceP;
        TextView txtState;
        TextView txt_state_stock;
        TextView txtCommission;

        public MenuItemViewHolder(View view) {
            super(view);

            layProduct = view.findViewById(R.id.lay_product);
            layControl = view.findViewById(R.id.lay_control);
            layImage = view.findViewById(R.id.lay_image);
            rowProgressBar = view.findViewById(R.id.row_progress_bar);
            imgProduct = view.findViewById(R.id.img_product);
            layAdd = view.findViewById(R.id.lay_add);
            txtProductName = view.findViewById(R.id.txt_product_name);
            txtProductCategory = view.findViewById(R.id.txt_product_category);
            txtProductPriceP = view.findViewById(R.id.txt_product_price_p);
            txtProductPrice = view.findViewById(R.id.txt_product_price);
            txtState = view.findViewById(R.id.txt_state);
            txt_state_stock = view.findViewById(R.id.txt_state_stock);
            txtCommission = view.findViewById(R.id.txt_commission);
            txtTotalSales = view.findViewById(R.id.txt_total_sales);
        }
    }
}
