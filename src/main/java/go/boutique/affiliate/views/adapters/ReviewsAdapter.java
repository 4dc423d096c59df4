/*
 * Shows product reviews, binding each row with the reviewer's avatar loaded by Glide, a star
 * rating, the reviewer's name, the review body rendered from HTML and the creation date.
 * notifyList appends a page and announces only the inserted range; clearList empties the list and
 * redraws everything.
 */
package go.boutique.affiliate.views.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.woocommerce.Review;

import java.util.ArrayList;
import java.util.List;

public class ReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    int previousPosition = 0;

    /**
     * Backing list indexed by position; only notifyList grows it and only clearList empties it.
     */
    List<Review> reviews = new ArrayList<>();

    public ReviewsAdapter(Context mContext) {
        context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_review, parent, false);

        // Return a new holder instance
        return new MenuItemViewHolder(view);
    }

    // Involves populating data into the item through holder
    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder rowHolder, int position) {
        MenuItemViewHolder menuItemHolder = ((MenuItemViewHolder) rowHolder);

        // The avatar comes from the 96-size entry of the reviewer's avatar URLs and is disk-cached
        // as downloaded data, with the memory cache left on.
        Glide.with(context)
                .load(reviews.get(position).getReviewer_avatar_urls().get96())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(menuItemHolder.circleImageReviewer);
        // The rating goes through its string form before parsing. For example, a rating of 4
        // becomes "4" and then 4.0f; text that is not numeric would throw NumberFormatException.
        menuItemHolder.ratingBar.setRating(Float.parseFloat(String.valueOf(reviews.get(position).getRating())));
        menuItemHolder.txtReviewer.setText(reviews.get(position).getReviewer());
        // Html.fromHtml with a flags argument needs API level 24 or higher; FROM_HTML_MODE_COMPACT
        // separates block elements with single line breaks.
        menuItemHolder.txtReview.setText(Html.fromHtml(reviews.get(position).getReview(), Html.FROM_HTML_MODE_COMPACT));
        // The creation date is shown as returned by the model, without going through
        // Util.formatDate.
        menuItemHolder.txtReviewDate.setText(reviews.get(position).getDateCreated());

        previousPosition = position;
    }


    /**
     * Example: with 20 reviews held and 10 more appended, positionStart is 20 and rows 20 to 29
     * are reported inserted.
     */
    public void notifyList(List<Review> list) {
        int positionStart = reviews.size();
        reviews.addAll(list);
        notifyItemRangeInserted(positionStart, list.size());
    }

    public void clearList() {
        reviews.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reviews != null ? reviews.size() : 0;
    }

    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageReviewer;
        RatingBar ratingBar;
        TextView txtReviewer;
        TextView txtReview;
        TextView txtReviewDate;

        public MenuItemViewHolder(View view) {
            super(view);
            circleImageReviewer = view.findViewById(R.id.circle_image_reviewer);
            ratingBar = view.findViewById(R.id.rating_bar);
            txtReviewer = view.findViewById(R.id.txt_reviewer);
            txtReview = view.findViewById(R.id.txt_review);
            txtReviewDate = view.findViewById(R.id.txt_review_date);
        }
    }
}
