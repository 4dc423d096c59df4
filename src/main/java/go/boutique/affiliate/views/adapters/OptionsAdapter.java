/*
 * Shows the option strings of one product attribute as tappable rows. A tap adds an Option
 * (attribute name plus the tapped value) to the list shared with ProductActivity, unless
 * ListManagement reports it is already there. It then calls the activity's setState and rebinds
 * every row, so only the tapped row shows the selection image.
 */
package go.boutique.affiliate.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.local.Option;
import go.boutique.affiliate.models.woocommerce.Attribute;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.views.ui.ProductActivity;

import java.util.List;

public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    Attribute attribute;
    ListManagement listManagement;
    /**
     * This is the list object held by ProductActivity, so anything added here is visible to the
     * activity; it stays null when the adapter is built with any other kind of context.
     */
    List<Option> localOption;
    /**
     * mPreviousIndex is the row tapped last and drives which row shows the selection image;
     * previousPosition only records the last bound row.
     */
    int previousPosition = 0, mPreviousIndex = 0;
    /**
     * Until the first tap this stays false, so binding never touches the selection image and each
     * row keeps its layout default visibility.
     */
    boolean selected = false;

    public OptionsAdapter(Attribute attribute, Context context) {
        this.attribute = attribute;
        this.context = context;
        listManagement = new ListManagement(context);
        if (context instanceof ProductActivity) {
            localOption = ((ProductActivity) context).localOption;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("LayoutInflaterFromContext")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attribute_term, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        MenuItemViewHolder holder = (MenuItemViewHolder) viewHolder;

        holder.txtOption.setText(attribute.getOptions().get(position));

        // The listener captures this bind's position. notifyDataSetChanged rebinds all rows, so
        // each row's image is reset. Example: tapping row 2 of 4 sets mPreviousIndex to 2, and the
        // rebind shows the image on row 2 and hides it on rows 0, 1 and 3.
        holder.layOption.setOnClickListener((view) -> {
            // A value already in the list is not added again, so tapping it twice leaves one
            // entry. The activity is still refreshed and the marker still moves; the cast below
            // needs the context to be ProductActivity.
            if (!listManagement.isExistInOption(localOption, attribute.getName(), attribute.getOptions().get(position))) {
                localOption.add(new Option(attribute.getName(), attribute.getOptions().get(position)));
            }
            ((ProductActivity) context).setState();
            selected = true;
            mPreviousIndex = position;
            notifyDataSetChanged();
        });

        if (selected) {
            holder.imgSelected.setVisibility(mPreviousIndex == position ? View.VISIBLE : View.GONE);
        }
        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null options list is reported as zero rows.
        return attribute.getOptions() != null ? attribute.getOptions().size() : 0;
    }

    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layOption;
        TextView txtOption;
        ImageView imgSelected;

        public MenuItemViewHolder(View view) {
            super(view);
            layOption = view.findViewById(R.id.lay_option);
            txtOption = view.findViewById(R.id.txt_option);
            imgSelected = view.findViewById(R.id.img_selected);
        }
    }
}
