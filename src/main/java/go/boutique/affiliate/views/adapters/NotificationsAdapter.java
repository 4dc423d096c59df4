/*
 * Lists notifications with title, content and a creation date formatted by Util.formatDate using
 * Config.dateFormat_3. A notification tied to an order opens OrderActivity when tapped. notifyList
 * replaces the whole list and rebinds every row. clearList empties whichever list was last passed
 * in.
 */
package go.boutique.affiliate.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.laravel.Notification;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.views.ui.OrderActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int previousPosition = 0;
    List<Notification> notifications = new ArrayList<>();
    Context context;

    public NotificationsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notification, parent, false);
        return new MenuItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        menuItemHolder.txtTitle.setText(notifications.get(position).getTitle());
        menuItemHolder.txtContent.setText(notifications.get(position).getContent());
        // getCreated_at() is formatted with the shared Config.dateFormat_3 pattern, so every row
        // shows its date in one format.
        menuItemHolder.txtDate.setText(Util.formatDate(notifications.get(position).getCreated_at(), Config.dateFormat_3));


        // An order_id of 0 means no order, so the tap does nothing; any other value is sent as
        // order_id.
        menuItemHolder.layNotifications.setOnClickListener(view -> {
            if (notifications.get(position).getOrder_id() != 0) {
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("order_id", notifications.get(position).getOrder_id());
                context.startActivity(intent);
            }
        });

        previousPosition = position;
    }

    /**
     * Keeps the caller's list reference instead of copying it.
     */
    public void notifyList(List<Notification> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    public void clearList() {
        notifications.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list stored by notifyList gives zero rows here.
        return (notifications != null ? notifications.size() : 0);
    }


    /**
     * Non-static inner holder that finds the row layout and its three text views by their
     * camel-case ids.
     */
    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layNotifications;
        TextView txtTitle, txtContent, txtDate;
        CircleImageView imgAnnouncements;

        public MenuItemViewHolder(View view) {
            super(view);
            layNotifications = view.findViewById(R.id.layNotifications);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtContent = view.findViewById(R.id.txtContent);
            txtDate = view.findViewById(R.id.txtDate);
        }
    }

}
