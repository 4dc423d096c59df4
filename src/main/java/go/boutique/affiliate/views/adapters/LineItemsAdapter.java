/*
 * Shows the line items of an order with an image, name, SKU and quantity, and a formatted total,
 * and opens ProductActivity for the item's product on tap. Each row is inflated from
 * row_line_item, its views are cached in MenuItemViewHolder, and it is filled from lineItems.
 * Glide loads the image while the row's progress bar shows, and a request listener hides the bar
 * whether the load succeeds or fails. notifyList appends a page and announces only the new range;
 * clearList empties the list.
 */
package go.boutique.affiliate.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import go.boutique.affiliate.models.woocommerce.LineItem;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.views.ui.ProductActivity;

import java.util.ArrayList;
import java.util.List;

public class LineItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int previousPosition = 0;
    List<LineItem> lineItems = new ArrayList<>();
    Context context;
    SharedPreferences sharedPreferences;

    public LineItemsAdapter(Context context) {
        this.context = context;
        // Opens the app-private preferences file named SHARED_PREFERENCES once for each adapter.
        sharedPreferences = context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_line_item, parent, false);
        return new MenuItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        // getImage() is dereferenced without a null check, so every item needs an image object.
        // Both listener methods return false so Glide still puts the result or error drawable on
        // the view itself.
        Glide.with(context)
                .load(lineItems.get(position).getImage().getSrc())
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

        menuItemHolder.txtProductName.setText(lineItems.get(position).getName());

        // SKU and quantity are joined by a space, e.g. SKU "AB1" with quantity 3 shows "AB1 X3".
        menuItemHolder.txtProductSku.setText(lineItems.get(position).getSku() + " " + "X" + lineItems.get(position).getQuantity());

        // The formatted total is followed directly by the currency_symbol string, with no space
        // between them.
        menuItemHolder.txtProductPrice.setText(Util.formatPrice(lineItems.get(position).getTotal()) + context.getString(R.string.currency_symbol));

        // The whole lay_cart layout is the tap target. It sends the item's product id, not the
        // line item's own id, under product_id.
        menuItemHolder.layCart.setOnClickListener((View v) -> {
            Intent intent = new Intent(context, ProductActivity.class);
            intent.putExtra("product_id", lineItems.get(position).getProduct_id());
            context.startActivity(intent);
        });

        previousPosition = position;
    }


    /**
     * Appends after the current items, so holding 5 and adding 3 announces rows 5 to 7 as
     * inserted.
     */
    public void notifyList(List<LineItem> lineItems) {
        int positionStart = this.lineItems.size();
        this.lineItems.addAll(lineItems);
        notifyItemRangeInserted(positionStart, lineItems.size());
    }

    /**
     * Empties the list and invalidates every row, since no range is known.
     */
    public void clearList() {
        lineItems.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (lineItems != null ? lineItems.size() : 0);
    }


    /**
     * Finds the six child views once per inflated row so that binds reuse them.
     */
    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduct;
        TextView txtProductName, txtProductSku, txtProductPrice;
        LinearLayout layCart;
        ProgressBar progressBar;

        public MenuItemViewHolder(View view) {
            super(view);
            imgProduct = view.findViewById(R.id.img_product);
            txtProductName = view.findViewById(R.id.txt_product_name);
            txtProductSku = view.findViewById(R.id.txt_product_sku);
            txtProductPrice = view.findViewById(R.id.txt_product_price);
            layCart = view.findViewById(R.id.lay_cart);
            progressBar = view.findViewById(R.id.progress_bar);

        }
    }

}
