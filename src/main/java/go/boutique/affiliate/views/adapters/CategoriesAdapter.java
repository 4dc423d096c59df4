/*
 * Shows product categories in a RecyclerView and opens CategoryProductsActivity with the tapped
 * category's id and name. onCreateViewHolder inflates the layout chosen at construction and wraps
 * it in MenuItemViewHolder, which finds the child views once. onBindViewHolder then fills that row
 * from the categories list. The same layout id decides during binding whether a row gets an image,
 * a product count and cleared backgrounds. Callers add pages through notifyList, which appends and
 * announces only the new range, and empty the list with clearList.
 */
package go.boutique.affiliate.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.woocommerce.Category;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.views.ui.CategoryProductsActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position of the most recently bound row, overwritten at the end of every onBindViewHolder
     * call.
     */
    int previousPosition = 0;
    /**
     * Starts empty and non-null; notifyList appends to this same instance, so successive pages
     * accumulate.
     */
    List<Category> categories = new ArrayList<>();
    Context context;
    /**
     * Layout resource id inflated for every row; only row_category_list and row_category_scroll
     * get images, any other id shows just the name and the click.
     */
    int rowType;

    public CategoriesAdapter(Context context, int type) {
        this.context = context;
        this.rowType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored,
        // so every row shares one holder type.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(rowType, parent, false);
        return new MenuItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        menuItemHolder.txtRowCategory.setText(categories.get(position).getName());

        // The listener reads the list at the position captured for this bind and sends the id
        // under category_id and the name under category.
        menuItemHolder.layRowCategory.setOnClickListener((View v) -> {
            Intent intent = new Intent(context, CategoryProductsActivity.class);
            intent.putExtra("category_id", categories.get(position).getId());
            intent.putExtra("category", categories.get(position).getName());
            context.startActivity(intent);
        });

        // List rows get an image, a product count and cleared backgrounds; scroll rows get only
        // the image and a cleared name background.
        if (rowType == R.layout.row_category_list) {
            // A category with no image object loads Config.DEFAULT_IMAGE instead; DATA keeps the
            // fetched source data in the disk cache, and the memory cache stays enabled.
            if (categories.get(position).getImage() != null) {
                Glide.with(context)
                        .load(categories.get(position).getImage().getSrc())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                        .into(menuItemHolder.circleImageCategory);
            } else {
                Glide.with(context)
                        .load(Config.DEFAULT_IMAGE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                        .into(menuItemHolder.circleImageCategory);
            }


            // The count and the products label are joined by a space, e.g. count 12 gives "12 "
            // plus the label.
            menuItemHolder.txtRowCount.setText(categories.get(position).getCount() + " " + context.getString(R.string.products));

            // A transparent colour clears any background these text views have.
            menuItemHolder.txtRowCategory.setBackgroundColor(Color.TRANSPARENT);
            menuItemHolder.txtRowCount.setBackgroundColor(Color.TRANSPARENT);

        } else if (rowType == R.layout.row_category_scroll) {
            // Same image choice as the list layout: the category image when present, else the
            // default image.
            if (categories.get(position).getImage() != null) {
                Glide.with(context)
                        .load(categories.get(position).getImage().getSrc())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                        .into(menuItemHolder.circleImageCategory);
            } else {
                Glide.with(context)
                        .load(Config.DEFAULT_IMAGE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                        .into(menuItemHolder.circleImageCategory);
            }
            menuItemHolder.txtRowCategory.setBackgroundColor(Color.TRANSPARENT);

        }

        previousPosition = position;
    }


    /**
     * positionStart is the old size, so holding 20 and adding 10 announces rows 20 to 29 as
     * inserted without rebinding rows already shown.
     */
    public void notifyList(List<Category> categories) {
        int positionStart = this.categories.size();
        this.categories.addAll(categories);
        notifyItemRangeInserted(positionStart, categories.size());
    }

    /**
     * No range is known after clearing, so every row is invalidated.
     */
    public void clearList() {
        categories.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Guards against a null list, giving zero rows.
        return (categories != null ? categories.size() : 0);
    }


    /**
     * findViewById returns null for an id the inflated layout lacks, so the fields a bind uses
     * must exist in the layout chosen by rowType.
     */
    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layRowCategory;
        TextView txtRowCategory, txtRowCount;
        CircleImageView circleImageCategory;

        public MenuItemViewHolder(View view) {
            super(view);
            layRowCategory = itemView.findViewById(R.id.lay_row_category);
            txtRowCategory = view.findViewById(R.id.txt_row_category);
            txtRowCount = view.findViewById(R.id.txt_row_count);
            circleImageCategory = view.findViewById(R.id.circle_image_category);
        }
    }

}
