/*
 * Summarises locally held cart entries. Each row shows an image, a name, a unit price, the
 * quantity and a line total. These come from the entry's variation when it has one and from its
 * product otherwise. onBindViewHolder picks that source once per row, loads the image with Glide
 * while a progress bar waits, and computes the total as unit price times quantity. notifyList
 * appends entries and rebinds every row.
 */
package go.boutique.affiliate.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.views.ui.ProductActivity;

import java.util.ArrayList;
import java.util.List;

public class LineItemsSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int previousPosition = 0;
    /**
     * Local cart entries; the list starts empty and grows only through notifyList.
     */
    List<Cart> cart = new ArrayList<>();

    Context context;

    public LineItemsSummaryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_line_item_summary_list, parent, false);
        return new MenuItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        // The image, not layCart, is the tap target, and it always sends the entry's product id,
        // even when a variation is set.
        menuItemHolder.imgProduct.setOnClickListener((View v1) -> {
            Intent intent = new Intent(context, ProductActivity.class);
            intent.putExtra("product_id", cart.get(position).getProduct().getId());
            context.startActivity(intent);
        });


        // A null variation marks a plain product, so the name, price and image all come from
        // getProduct().
        if (cart.get(position).getVariation() == null) {

            // Loads the first image's woocommerce_thumbnail when the product has images, else
            // Config.DEFAULT_IMAGE.
            if (cart.get(position).getProduct().getImages().size() != 0) {

                Glide.with(context)
                        .load(cart.get(position).getProduct().getImages().get(0).getWoocommerce_thumbnail())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                menuItemHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                menuItemHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                        .into(menuItemHolder.imgProduct);
            } else {
                // This fallback load has no listener, so the progress bar is hidden straight after
                // the load is started.
                Glide.with(context)
                        .load(Config.DEFAULT_IMAGE)
                        .into(menuItemHolder.imgProduct);
                menuItemHolder.progressBar.setVisibility(View.GONE);
            }


            menuItemHolder.txtProductName.setText(cart.get(position).getProduct().getName());

            // Formatted unit price with the currency_symbol string appended directly.
            menuItemHolder.txtProductPrice.setText(Util.formatPrice(cart.get(position).getProduct().getPrice()) + context.getString(R.string.currency_symbol));

            // Util.checkValue yields a number from the price that is multiplied by the quantity; a
            // price read as 12.5 with quantity 2 passes 25.0 to formatPrice.
            menuItemHolder.txtTotal.setText(Util.formatPrice(Util.checkValue(cart.get(position).getProduct().getPrice()) * cart.get(position).getQuantity()) + context.getString(R.string.currency_symbol));

        } else {
            // A variation without its own image falls back to Config.DEFAULT_IMAGE.
            if (cart.get(position).getVariation().getImage() != null) {

                // The variation's own image source is loaded, with the same listener that hides
                // the progress bar on success or failure.
                Glide.with(context)
                        .load(cart.get(position).getVariation().getImage().getSrc())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                menuItemHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                menuItemHolder.progressBar.setVisibility(View.GONE);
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
                menuItemHolder.progressBar.setVisibility(View.GONE);
            }


            // A variation row is named by the variation's description rather than by the product
            // name.
            menuItemHolder.txtProductName.setText(cart.get(position).getVariation().getDescription());

            menuItemHolder.txtProductPrice.setText(Util.formatPrice(cart.get(position).getVariation().getPrice()) + context.getString(R.string.currency_symbol));

            // Same total rule as the product branch, but using the variation's price.
            menuItemHolder.txtTotal.setText(Util.formatPrice(Util.checkValue(cart.get(position).getVariation().getPrice()) * cart.get(position).getQuantity()) + context.getString(R.string.currency_symbol));
        }
        // The quantity gets a space on both sides of the x, e.g. quantity 2 shows " x 2".
        menuItemHolder.txtQuantity.setText(" x " + cart.get(position).getQuantity());


        previousPosition = position;
    }


    /**
     * Adds to the existing entries without clearing them, so passing the same cart twice lists
     * each entry twice; every row is then rebound.
     */
    public void notifyList(List<Cart> cart) {
        this.cart.addAll(cart);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (cart != null ? cart.size() : 0);
    }


    /**
     * Static holder, so it keeps no reference to the adapter; it finds the row's seven views once
     * per inflation.
     */
    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduct;
        TextView txtProductName, txtQuantity, txtProductPrice, txtTotal;
        LinearLayout layCart;
        ProgressBar progressBar;

        public MenuItemViewHolder(View view) {
            super(view);
            imgProduct = view.findViewById(R.id.img_product);
            txtProductName = view.findViewById(R.id.txt_product_name);
            txtQuantity = view.findViewById(R.id.txt_quantity);
            txtProductPrice = view.findViewById(R.id.txt_product_price);
            txtTotal = view.findViewById(R.id.txt_total);
            layCart = view.findViewById(R.id.lay_cart);
            progressBar = view.findViewById(R.id.progress_bar);

        }
    }

}
