/*
 * Lists a product's attributes, one row each, with the attribute name above a horizontal nested
 * RecyclerView that shows that attribute's options through OptionsAdapter. Attributes only
 * accumulate: notifyList appends to the held list, and nothing in the class removes them.
 */
package go.boutique.affiliate.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.woocommerce.Attribute;

import java.util.ArrayList;
import java.util.List;

public class AttributesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int previousPosition = 0;
    List<Attribute> attributes = new ArrayList<>();
    Context context;

    public AttributesAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attribute, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
        menuItemHolder.txtVariation.setText(attributes.get(position).getName());
        // Each bind replaces the nested list's layout manager and adapter, so a recycled row shows
        // only the options of the attribute now at this position.
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        menuItemHolder.recyclerViewOption.setHasFixedSize(true);
        menuItemHolder.recyclerViewOption.setLayoutManager(manager);
        OptionsAdapter optionsAdapter = new OptionsAdapter(attributes.get(position), context);
        menuItemHolder.recyclerViewOption.setAdapter(optionsAdapter);
        previousPosition = position;
    }

    public void notifyList(List<Attribute> list) {
        attributes.addAll(list);
        // Announces only the appended range. With 3 rows held and 2 added, the list has 5 and rows
        // 3 and 4 are inserted. An empty list inserts nothing.
        notifyItemRangeInserted(getItemCount() - list.size(), list.size());
    }

    @Override
    public int getItemCount() {
        return (attributes != null) ? attributes.size() : 0;
    }

    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtVariation;
        RecyclerView recyclerViewOption;

        public MenuItemViewHolder(View view) {
            super(view);
            txtVariation = view.findViewById(R.id.txt_attribute);
            recyclerViewOption = view.findViewById(R.id.recycler_view_attribute_terms);
        }
    }
}
