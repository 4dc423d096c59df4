/*
 * Lists shipping zones by name. When a row is tapped, it shows the host screen's progress dialog
 * and asks the view model to load that zone's shipping methods by zone id. notifyList replaces the
 * whole list and clearList empties it. The constructor's context must be a ShippingZonesActivity,
 * because the tap handler casts it to reach the dialog.
 */
package go.boutique.affiliate.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.woocommerce.ShippingZone;
import go.boutique.affiliate.viewmodels.ShippingZonesViewModel;
import go.boutique.affiliate.views.ui.affiliate.ShippingZonesActivity;

import java.util.ArrayList;
import java.util.List;

public class ShippingZonesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    int previousPosition = 0;
    ShippingZonesViewModel viewModel;

    List<ShippingZone> shippingZones = new ArrayList<>();

    public ShippingZonesAdapter(Context context, ShippingZonesViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_shipping_zone, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;

        viewHolder.txtZone.setText(shippingZones.get(position).getName());

        viewHolder.layZone.setOnClickListener(v ->  {
            ((ShippingZonesActivity)context).progressDialog.show();
            // The dialog is shown before the request starts; nothing in this adapter dismisses it.
            viewModel.getShippingZoneMethods(shippingZones.get(position).getId());
        });

        previousPosition = position;
    }

    public void notifyList(List<ShippingZone> items) {
        // Stores the caller's list object itself rather than a copy, so clearList later empties
        // that same list.
        this.shippingZones = items;
        notifyDataSetChanged();
    }

    public void clearList() {
        this.shippingZones.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The null check matters because notifyList can replace the list with null, which then
        // shows zero rows.
        return shippingZones != null ? shippingZones.size() : 0;
    }

    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtZone;
        LinearLayout layZone;

        public MenuItemViewHolder(View view) {
            super(view);
            this.txtZone = view.findViewById(R.id.txt_zone);
            this.layZone = view.findViewById(R.id.lay_zone);
        }
    }
}
