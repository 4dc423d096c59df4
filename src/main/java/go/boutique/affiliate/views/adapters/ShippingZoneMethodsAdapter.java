/*
 * Shows shipping methods in one of two row layouts, picked by the layout resource id given to the
 * constructor. With row_shipping_zone_methods, each row shows a title and a formatted cost
 * followed by the currency symbol. With any other layout, each row is a radio button named after
 * the method. In radio mode, previousPosition holds the one checked row: it starts at 0, and each
 * tap updates it, redraws all rows and reports the position to the listener.
 */
package go.boutique.affiliate.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.woocommerce.ShippingZoneMethods;
import go.boutique.affiliate.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ShippingZoneMethodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    Context context;
    /**
     * Layout resource inflated for every row; it also chooses the branch taken in
     * onBindViewHolder.
     */
    int row_type;
    /**
     * Index of the checked radio row, so before any tap the first row shows as checked.
     */
    int previousPosition = 0;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    OnItemClickListener onItemClickListener;

    List<ShippingZoneMethods> shippingZoneMethods = new ArrayList<>();

    public ShippingZoneMethodsAdapter(Context context, int type, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.row_type = type;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(row_type, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;

        if (row_type == R.layout.row_shipping_zone_methods) {
            viewHolder.txtTitle.setText(shippingZoneMethods.get(position).getTitle());
            // Reads the cost from the method's settings and puts the currency symbol after the
            // formatted value.
            viewHolder.txtCost.setText(Util.formatPrice(shippingZoneMethods.get(position)
                    .getSettings().getCost().getValue())+context.getString(R.string.currency_symbol));
        } else {
            viewHolder.radioButton.setText(shippingZoneMethods.get(position).getTitle());

            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position rather than the bound one. Example:
                    // tapping the third row stores 2, the full redraw leaves only row 2 checked,
                    // and the listener receives 2.
                    previousPosition = holder.getAbsoluteAdapterPosition();
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(previousPosition);
                }
            });
            // Set on every bind because recycled row views keep their earlier checked state.
            viewHolder.radioButton.setChecked(position == previousPosition);
        }

    }

    public void notifyList(List<ShippingZoneMethods> items) {
        // Appends rather than replaces: with 3 items held and 2 added, positions 3 and 4 are
        // reported as inserted.
        int positionStart = shippingZoneMethods.size();
        this.shippingZoneMethods.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    public void clearList() {
        this.shippingZoneMethods.clear();
        // Resetting to 0 makes the first row of the next list the default choice.
        previousPosition = 0;
        notifyDataSetChanged();
    }

    public int getPreviousPosition() {
        return previousPosition;
    }

    @Override
    public int getItemCount() {
        return shippingZoneMethods != null ? shippingZoneMethods.size() : 0;
    }

    @Override
    public void onClick(View v) {
        onItemClickListener.onItemClick(previousPosition);
    }

    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtCost;
        RadioButton radioButton;

        public MenuItemViewHolder(View view) {
            super(view);
            this.txtTitle = view.findViewById(R.id.txt_title);
            this.txtCost = view.findViewById(R.id.txt_cost);
            this.radioButton = view.findViewById(R.id.radio_button);
        }
    }
}
