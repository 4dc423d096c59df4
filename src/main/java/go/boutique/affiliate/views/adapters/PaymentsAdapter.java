/*
 * Shows an affiliate's payment requests as rows with amount, request date, account name and
 * number, and a status badge. A paid request also shows the date it was last updated. notifyList
 * replaces the whole list and redraws it; clearList empties it.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.laravel.Payment;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class PaymentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * notifyList replaces this reference with the caller's list object, so clearList then empties
     * that same list.
     */
    List<Payment> payments = new ArrayList<>();
    int previousPosition = 0;

    public PaymentsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("LayoutInflaterFromContext")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        MenuItemViewHolder holder = (MenuItemViewHolder) viewHolder;

        // The amount is formatted by Util and followed by the currency symbol, with no separator.
        holder.txtAmount.setText(Util.formatPrice(payments.get(position).getAmount()) + context.getString(R.string.currency_symbol));
        holder.txtRequestedAt.setText(Util.formatDate(payments.get(position).getRequest_date(), Config.dateFormat_1));
        // The account name and number are shown on two lines.
        holder.txtAccount.setText(payments.get(position).getAccount_name() + "\n" + payments.get(position).getAccount_number());

        // "pending" and "paid" have their labels; any other status is shown as sent, in grey. Each
        // branch sets text, both colours and paid-at visibility, so a recycled holder shows nothing
        // from its previous row.
        if (payments.get(position).getPay_status().equalsIgnoreCase("pending")) {
            holder.txtStatus.setText(context.getString(R.string.pending));
            holder.txtAmount.setTextColor(ContextCompat.getColor(context, R.color.orange));
            holder.txtStatus.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.orange));
            holder.layPaidAt.setVisibility(View.GONE);
        } else if (payments.get(position).getPay_status().equalsIgnoreCase("paid")) {
            holder.txtStatus.setText(context.getString(R.string.paid));
            holder.txtAmount.setTextColor(ContextCompat.getColor(context, R.color.green));
            holder.txtStatus.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green));
            // The paid date comes from the record's updated_at field, formatted the same way as
            // the request date.
            holder.txtPaidAt.setText(Util.formatDate(payments.get(position).getUpdated_at(), Config.dateFormat_1));
            holder.layPaidAt.setVisibility(View.VISIBLE);
        } else {
            // An unrecognised status is shown as its raw string, not a localized label.
            holder.txtStatus.setText(payments.get(position).getPay_status());
            holder.txtAmount.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
            // Passing null removes any tint left by a recycled pending or paid row.
            holder.txtStatus.setBackgroundTintList(null);
            holder.layPaidAt.setVisibility(View.GONE);
        }

        previousPosition = position;
    }

    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layPaidAt;
        ImageView imgReceipt;
        TextView txtAmount, txtRequestedAt, txtPaidAt, txtStatus, txtAccount;

        public MenuItemViewHolder(View view) {
            super(view);
            layPaidAt = view.findViewById(R.id.lay_paid_at);
            imgReceipt = view.findViewById(R.id.img_receipt);
            txtAmount = view.findViewById(R.id.txt_amount);
            txtRequestedAt = view.findViewById(R.id.txt_requested_at);
            txtPaidAt = view.findViewById(R.id.txt_paid_at);
            txtStatus = view.findViewById(R.id.txt_status);
            txtAccount = view.findViewById(R.id.txt_account);
        }
    }

    /**
     * Every row is rebound, since the new list may share nothing with the old one.
     */
    public void notifyList(List<Payment> payments) {
        this.payments = payments;

        notifyDataSetChanged();
    }

    public void clearList() {
        payments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return payments != null ? payments.size() : 0;
    }
}
