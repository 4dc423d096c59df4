/*
 * Shows the cart's line items and lets the user change quantities or delete lines, writing each
 * such change back through ListManagement. Each row shows either the product itself or, when the
 * line has a variation, that variation's image, description, SKU and prices, with prices and
 * commission multiplied by the quantity. After an edit, the adapter refreshes the row or the whole
 * list and saves the full list with saveDataCart. If the context is a CartActivity, it also calls
 * that activity's setState. notifyList appends lines, and clearList empties them without saving.
 */
package go.boutique.affiliate.views.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.views.ui.CartActivity;
import go.boutique.affiliate.views.ui.ProductActivity;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int previousPosition = 0;
    List<Cart> carts = new ArrayList<>();
    Context context;
    ListManagement listManagement;

    public CartAdapter(Context context, ListManagement listManagement) {
        this.context = context;
        this.listManagement = listManagement;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_line_item_list, parent, false);
        return new CartAdapter.MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
        // Concatenating with an empty string turns the int quantity into text. Passing the int
        // directly would make setText treat it as a resource id.
        menuItemHolder.txtQuantity.setText(carts.get(position).getQuantity()+"");
        // Commission is the fixed amount found in the product's metadata under
        // rtwwwap_fixed_commission_box, passed through Util.checkValue and multiplied by the
        // quantity. If that gives 2.5 and the quantity is 4, Util.formatPrice receives 10.0, and
        // the currency symbol is appended after it.
        menuItemHolder.txtCommission.setText(Util.formatPrice((Util.checkValue(Util.getValueOfKey(carts.get(position).getProduct().getMeta_data(),
                "rtwwwap_fixed_commission_box"))) * carts.get(position).getQuantity()) +context.getString(R.string.currency_symbol));

        // Lines without a variation take every displayed field from the product; lines with one
        // take them from the variation instead.
        if (carts.get(position).getVariation() == null) {
            // Products with no images fall back to Config.DEFAULT_IMAGE and hide the spinner right
            // away, since no listener is attached to that load.
            if (carts.get(position).getProduct().getImages().size() != 0) {
                Glide.with(context).load(carts.get(position).getProduct().getImages().get(0).getWoocommerce_thumbnail()).listener(new RequestListener<Drawable>() {
                    // Both callbacks hide the spinner and return false, so Glide still delivers
                    // the result to the image view as usual.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        menuItemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        menuItemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false).into(menuItemHolder.imgProduct);
            } else {
                Glide.with(context).load(Config.DEFAULT_IMAGE).into(menuItemHolder.imgProduct);
                menuItemHolder.progressBar.setVisibility(View.GONE);
            }

            menuItemHolder.txtProductName.setText(carts.get(position).getProduct().getName());
            menuItemHolder.txtProductSku.setText(carts.get(position).getProduct().getSku());
            // The line total is the unit price times the quantity, so a price giving 12.5 with
            // quantity 3 shows 37.5 before the currency symbol.
            menuItemHolder.txtProductPrice.setText(Util.formatPrice(Util.checkValue(carts.get(position).getProduct().getPrice()) * carts.get(position).getQuantity()) +context.getString(R.string.currency_symbol));
            // When the item is on sale, the second price field shows the regular price for the
            // same quantity, in red and struck through, next to the lower current price.
            if (carts.get(position).getProduct().getOn_sale()) {
                menuItemHolder.txtProductPriceP.setVisibility(View.VISIBLE);
                menuItemHolder.txtProductPriceP.setText(Util.formatPrice(Util.checkValue(carts.get(position).getProduct().getRegular_price()) * carts.get(position).getQuantity()) +context.getString(R.string.currency_symbol));
                menuItemHolder.txtProductPriceP.setTextColor(ContextCompat.getColor(context, R.color.red));
                menuItemHolder.txtProductPriceP.setPaintFlags(menuItemHolder.txtProductPriceP.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Hiding the field is enough for lines not on sale, because a strike flag left on
                // a recycled view can't be seen while the view is gone.
                menuItemHolder.txtProductPriceP.setVisibility(View.GONE);
            }
        } else {
            // A variation without its own image gets the default image, and the variation's own
            // SKU and on-sale state drive the rest of the row.
            if (carts.get(position).getVariation().getImage() != null) {
                Glide.with(context).load(carts.get(position).getVariation().getImage().getSrc()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        menuItemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        menuItemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false).into(menuItemHolder.imgProduct);
            } else {
                Glide.with(context).load(Config.DEFAULT_IMAGE).into(menuItemHolder.imgProduct);
                menuItemHolder.progressBar.setVisibility(View.GONE);
            }

            menuItemHolder.txtProductName.setText(carts.get(position).getVariation().getDescription());
            menuItemHolder.txtProductSku.setText(carts.get(position).getVariation().getSku());
            menuItemHolder.txtProductPrice.setText(Util.formatPrice(Util.checkValue(carts.get(position).getVariation().getPrice()) * carts.get(position).getQuantity()) +context.getString(R.string.currency_symbol));
            if (carts.get(position).getVariation().getOn_sale()) {
                menuItemHolder.txtProductPriceP.setVisibility(View.VISIBLE);
                menuItemHolder.txtProductPriceP.setText(Util.formatPrice(Util.checkValue(carts.get(position).getVariation().getRegular_price()) * carts.get(position).getQuantity()) +context.getString(R.string.currency_symbol));
                menuItemHolder.txtProductPriceP.setTextColor(ContextCompat.getColor(context, R.color.red));
                menuItemHolder.txtProductPriceP.setPaintFlags(menuItemHolder.txtProductPriceP.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                menuItemHolder.txtProductPriceP.setVisibility(View.GONE);
            }
        }

        // Tapping the image opens ProductActivity with the parent product's id, even for a
        // variation line.
        menuItemHolder.imgProduct.setOnClickListener(v -> {
            Intent intent = new Intent(context, ProductActivity.class);
            intent.putExtra("product_id", carts.get(position).getProduct().getId());
            context.startActivity(intent);
        });

        menuItemHolder.imgDelete.setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.confirm_deletion))
                .setMessage(context.getString(R.string.do_you_really_want_to_delete_this_item))
                .setPositiveButton(context.getString(R.string.yes_i_confirm), (dialog, which) -> {
                    // Removing a line shifts every later row's position, so the whole list is
                    // redrawn rather than one item, and the shortened list is saved before the
                    // activity is notified.
                    carts.remove(position);
                    notifyDataSetChanged();
                    listManagement.saveDataCart(carts);
                    if (context instanceof CartActivity) {
                        ((CartActivity) context).setState();
                    }
                })
                .setNegativeButton(context.getString(R.string.no), (dialog, which) -> {
                })
                .setOnCancelListener((dialog) -> {
                })
                .show());

        // Raises the quantity by one with no upper limit; setState then refreshes the row, saves
        // and notifies the activity.
        menuItemHolder.imgAdd.setOnClickListener(v -> {
            carts.get(position).setQuantity(carts.get(position).getQuantity() + 1);
            setState(position);

        });

        menuItemHolder.imgMinus.setOnClickListener(v -> {

            // The quantity never drops below one here: at 1 it stays 1, so removing a line takes
            // the delete button.
            if (carts.get(position).getQuantity() == 1) {
                carts.get(position).setQuantity(1);
            } else {
                carts.get(position).setQuantity(carts.get(position).getQuantity() - 1);
            }
            setState(position);
        });

        previousPosition = position;
    }

    /**
     * Shared by the plus and minus buttons. Only the changed row is redrawn, since positions and
     * the list length stay the same, and then the whole cart is saved.
     */
    public void setState(int position) {
        notifyItemChanged(position);
        listManagement.saveDataCart(carts);
        if (context instanceof CartActivity) {
            ((CartActivity) context).setState();
        }
    }

    public void notifyList(List<Cart> list) {
        carts.addAll(list);
        // With 2 lines held and 3 appended, rows 2 to 4 are announced as inserted. Unlike the
        // edits above, nothing is saved here.
        notifyItemRangeInserted(getItemCount() - list.size(), list.size());
    }

    public void clearList() {
        // Empties only the in-memory list. saveDataCart is not called, so this method doesn't
        // touch storage.
        carts.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (carts != null) ? carts.size() : 0;
    }

    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduct, imgDelete, imgAdd, imgMinus;
        TextView txtProductName, txtProductSku, txtProductPrice, txtProductPriceP, txtCommission;
        LinearLayout layCart;
        ProgressBar progressBar;
        TextView txtQuantity;

        public MenuItemViewHolder(View view) {
            super(view);
            imgProduct = view.findViewById(R.id.img_product);
            imgDelete = view.findViewById(R.id.img_delete);
            imgAdd = view.findViewById(R.id.img_add);
            imgMinus = view.findViewById(R.id.img_minus);
            txtProductName = view.findViewById(R.id.txt_product_name);
            txtProductSku = view.findViewById(R.id.txt_product_sku);
            txtProductPrice = view.findViewById(R.id.txt_product_price);
            txtProductPriceP = view.findViewById(R.id.txt_product_price_p);
            txtCommission = view.findViewById(R.id.txt_commission);
            layCart = view.findViewById(R.id.lay_cart);
            progressBar = view.findViewById(R.id.progress_bar);
            txtQuantity = view.findViewById(R.id.txt_quantity);
        }
    }
}
