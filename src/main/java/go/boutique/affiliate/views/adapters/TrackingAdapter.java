/*
 * Shows a parcel's tracking history with one row per status entry: the status text, a line with
 * place and reason, and the status date. notifyList appends entries and reports only the inserted
 * range. clearList empties the list and redraws everything.
 */
package go.boutique.affiliate.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.laravel.ParcelsStatus;

import java.util.ArrayList;
import java.util.List;

public class TrackingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    Context context;
    int previousPosition = 0;

    /**
     * Starts empty, so the list shows no rows until notifyList adds entries.
     */
    List<ParcelsStatus> parcelsStatuses = new ArrayList<>();

    public TrackingAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tracking, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        final MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;

        // Each row reads three different parts of the same status entry; the text views come from
        // row_tracking.
        viewHolder.txtStatus.setText(parcelsStatuses.get(position).getStatus());
        // Joins wilaya and commune with a space and puts the reason on the next line. Every
        // "null" substring is then removed, which blanks null fields. Literal "null" text inside a
        // field is removed as well.
        viewHolder.txtReason.setText((parcelsStatuses.get(position).getWilaya_name()
                + " " + parcelsStatuses.get(position).getCommune_name() +"\n"
                + parcelsStatuses.get(position).getReason()).replaceAll("null",""));
        viewHolder.txtDateStatus.setText(parcelsStatuses.get(position).getDate_status());

        previousPosition = position;
    }

    public void notifyList(List<ParcelsStatus> items)
    {
        // The old size becomes the first inserted index: with 4 rows held and 3 entries added,
        // rows 4 to 6 are reported as inserted, and only those are bound.
        int positionStart = parcelsStatuses.size();
        this.parcelsStatuses.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    public void clearList()
    {
        this.parcelsStatuses.clear();
        // Uses a full redraw because every row has been removed, which an insertion range cannot
        // describe.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount()
    {
        return parcelsStatuses != null ? parcelsStatuses.size() : 0;
    }

    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtStatus, txtReason, txtDateStatus;

        public MenuItemViewHolder(View view)
        {
            super(view);
            this.txtStatus = view.findViewById(R.id.txt_status);
            this.txtReason = view.findViewById(R.id.txt_reason);
            this.txtDateStatus = view.findViewById(R.id.txt_date_status);
        }
    }
}
