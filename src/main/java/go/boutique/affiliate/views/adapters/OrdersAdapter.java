/*
 * Binds WooCommerce orders into list rows with id, total, date, billing, shipping, item count,
 * status label and an optional tracking number. Pages of orders are appended through notifyList
 * and located by id through getPositionOf, which removeItem uses to drop one row. The rows start
 * work elsewhere: a confirmed delete on an on-hold order, or a tap on the tracking number, shows a
 * progress dialog and calls OrdersViewModel. Other taps copy order text to the clipboard or open
 * OrderActivity with the order id.
 */
package go.boutique.affiliate.views.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.woocommerce.Order;
import go.boutique.affiliate.models.woocommerce.ShippingLine;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.viewmodels.OrdersViewModel;
import go.boutique.affiliate.views.ui.OrderActivity;
import go.boutique.affiliate.views.ui.OrdersActivity;

import java.util.ArrayList;
import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    OrdersViewModel viewModel;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    /**
     * Rows are appended in arrival order, and every bind reads this list by position.
     */
    List<Order> orders = new ArrayList<>();
    int previousPosition = 0;
    /**
     * Scratch value shared by all rows: each bind overwrites it, so a row copies it into
     * rowTracking before any listener uses it.
     */
    String code_tracking;

    /**
     * The progress dialog is passed in so the delete action can show it. This adapter only shows
     * it; nothing here dismisses it.
     */
    public OrdersAdapter(
            Context context, OrdersViewModel viewModel, SharedPreferences sharedPreferences, ProgressDialog progressDialog
    ) {
        this.context = context;
        this.viewModel = viewModel;
        this.sharedPreferences = sharedPreferences;
        this.progressDialog = progressDialog;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("LayoutInflaterFromContext")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        MenuItemViewHolder holder = (MenuItemViewHolder) viewHolder;

        holder.txtId.setText("#" + orders.get(position).getId());
        // The formatted total is followed by the currency symbol from resources, with no
        // separator.
        holder.txtTotal.setText(Util.formatPrice(orders.get(position).getTotal()) + context.getString(R.string.currency_symbol));
        holder.txtOrderCreate.setText(Util.formatDate(orders.get(position).getDate_created(), Config.dateFormat_2));
        // A tracking number of "0", in any case, means there is none: the tracking text and link
        // icon are hidden and the copied summary gets no tracking line. Any other value shows both
        // and is appended to the summary after the "Code de suivi" label.
        if (Util.getValueOfKey(orders.get(position).getMeta_data(), "_shipping_tracking_number").equalsIgnoreCase("0")) {
            code_tracking = "";
            holder.txtTracking.setVisibility(View.GONE);
            holder.imgLink.setVisibility(View.GONE);
        } else {
            code_tracking = "\nCode de suivi : " + Util.getValueOfKey(orders.get(position).getMeta_data(), "_shipping_tracking_number");
            holder.txtTracking.setVisibility(View.VISIBLE);
            holder.imgLink.setVisibility(View.VISIBLE);
            holder.txtTracking.setText(Util.getValueOfKey(orders.get(position).getMeta_data(), "_shipping_tracking_number"));
        }
        // The field is overwritten by every bound row; keep this row's value for the copy action.
        final String rowTracking = code_tracking;
        // Reads the first shipping line, so every order bound here must have at least one; the row
        // shows the billing state above that line's method title.
        holder.txtShippingAddress.setText(orders.get(position).getBilling().getState() + "\n" + orders.get(position).getShipping_lines().get(0).getMethod_title());
        holder.txtCustomer.setText(orders.get(position).getBilling().getFirst_name() + " " + orders.get(position).getBilling().getLast_name());
        holder.txtPhone.setText(orders.get(position).getBilling().getPhone());
        holder.txtNotes.setText(orders.get(position).getCustomer_note());
        // Shows the total quantity summed over the line items, not the number of distinct lines.
        holder.txtCountProduct.setText(String.valueOf(Util.getTotalQuantityOfItemsList(orders.get(position).getLine_items())));

        // Only on-hold orders offer deletion. Both branches set the trash icon's visibility, so a
        // recycled holder never keeps the icon from an earlier row.
        if (orders.get(position).getStatus().equalsIgnoreCase("on-hold")) {
            holder.imgTrash.setVisibility(View.VISIBLE);
        } else {
            holder.imgTrash.setVisibility(View.GONE);
        }

        // The handler waits for the user to confirm. The negative and cancel handlers are empty,
        // so dismissing the dialog changes nothing.
        holder.imgTrash.setOnClickListener((v) -> {
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.confirm_deletion))
                    .setMessage(context.getString(R.string.do_you_really_want_to_delete_this_item))
                    .setPositiveButton(context.getString(R.string.yes_i_confirm), (dialog, which) -> {
                        // The request carries the user id stored under "uui" and the affiliate id
                        // stored under "customer_id" (defaults are an empty string and 0), plus
                        // the id of the order at this row.
                        Auth auth = new Auth();
                        auth.setUid(sharedPreferences.getString("uui", ""));
                        auth.setAff_id(sharedPreferences.getInt("customer_id", 0));
                        auth.setOrder_id(orders.get(position).getId());
                        progressDialog.show();
                        // The progress dialog is shown before the view-model call. The row is not
                        // removed here; removeItem takes an order id and drops the row separately.
                        viewModel.deleteOrder(auth);
                    })
                    .setNegativeButton(context.getString(R.string.no), (dialog, which) -> {

                    })
                    .setOnCancelListener(dialog -> {

                    })
                    .show();
        });

        // Eight status strings map to localized labels, compared without case; any other status
        // sets no text in this block.
        if (orders.get(position).getStatus().equalsIgnoreCase("pending")) {
            holder.txtOrderState.setText(context.getString(R.string.pending));
        } else if (orders.get(position).getStatus().equalsIgnoreCase("processing")) {
            holder.txtOrderState.setText(context.getString(R.string.processing));
        } else if (orders.get(position).getStatus().equalsIgnoreCase("on-hold")) {
            holder.txtOrderState.setText(context.getString(R.string.on_hold));
        } else if (orders.get(position).getStatus().equalsIgnoreCase("completed")) {
            holder.txtOrderState.setText(context.getString(R.string.completed));
        } else if (orders.get(position).getStatus().equalsIgnoreCase("cancelled")) {
            holder.txtOrderState.setText(context.getString(R.string.cancelled));
        } else if (orders.get(position).getStatus().equalsIgnoreCase("refunded")) {
            holder.txtOrderState.setText(context.getString(R.string.refunded));
        } else if (orders.get(position).getStatus().equalsIgnoreCase("failed")) {
            holder.txtOrderState.setText(context.getString(R.string.failed));
        } else if (orders.get(position).getStatus().equalsIgnoreCase("trash")) {
            holder.txtOrderState.setText(context.getString(R.string.trash));
        }

        // Copies a plain-text summary labelled with the app name: id, total, billing names, note,
        // phone, date, state, shipping method and line-item details, plus this row's tracking line
        // when it has one.
        holder.imgCopy.setOnClickListener((view) -> {
            ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(
                    this.context.getString(R.string.app_name),

                    "#" + orders.get(position).getId() +
                            "\nTotale : " + Util.formatPrice(orders.get(position).getTotal()) + this.context.getString(R.string.currency_symbol) +
                            "\nNom : " + orders.get(position).getBilling().getFirst_name() +
                            "\nPrénom : " + orders.get(position).getBilling().getLast_name() +
                            "\nNote : " + orders.get(position).getCustomer_note() +
                            "\nTéléphone : " + orders.get(position).getBilling().getPhone() +
                            "\nDate de commande : " + Util.formatDate(orders.get(position).getDate_created(), Config.dateFormat_2) +
                            "\nWilaya : " + orders.get(position).getBilling().getState() +
                            "\nType de livraison : " + orders.get(position).getShipping_lines().get(0).getMethod_title() +
                            "\nDétails : " + Util.getLineItemsList(orders.get(position).getLine_items()) +
                            rowTracking
            );
            clipboard.setPrimaryClip(clip);
            Toast.makeText(
                    context,
                    context.getString(R.string.text_copied),
                    Toast.LENGTH_SHORT
            ).show();
        });

        // Opens the order screen, passing the order's numeric id as the "order_id" extra.
        holder.layOrder.setOnClickListener((view) -> {
            Intent intent = new Intent(context, OrderActivity.class);
            intent.putExtra("order_id", orders.get(position).getId());
            context.startActivity(intent);
        });

        // Tapping the tracking number shows the progress dialog owned by the context, so the
        // context must be OrdersActivity here, then asks the view model for that parcel's status.
        holder.txtTracking.setOnClickListener((v) -> {
            ((OrdersActivity) context).progressDialog.show();
            viewModel.getParcelsStatus(Util.getValueOfKey(orders.get(position).getMeta_data(), "_shipping_tracking_number"));
        });

        // Copies the tracking-page address with this order's tracking number appended, then shows
        // the same copied toast as the summary copy.
        holder.imgLink.setOnClickListener((view) -> {
            ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(
                    this.context.getString(R.string.app_name),
                    "https://yalidine.com/suivre-un-colis/?tracking=" + Util.getValueOfKey(orders.get(position).getMeta_data(), "_shipping_tracking_number")
            );
            clipboard.setPrimaryClip(clip);
            Toast.makeText(
                    context,
                    context.getString(R.string.text_copied),
                    Toast.LENGTH_SHORT
            ).show();
        });

        previousPosition = position;
    }

    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {

        TextView txtId, txtTotal, txtOrderState, txtOrderCreate, txtCustomer, txtPhone, txtCountProduct, txtShippingAddress, txtNotes, txtTracking;
        LinearLayout layOrder;
        ImageView imgCopy, imgTrash, imgLink;

        public MenuItemViewHolder(View view) {
            super(view);
            txtId = view.findViewById(R.id.txt_id);
            txtTotal = view.findViewById(R.id.txt_total);
            txtOrderState = view.findViewById(R.id.txt_order_state);
            txtOrderCreate = view.findViewById(R.id.txt_order_create);
            txtCustomer = view.findViewById(R.id.txt_customer);
            txtPhone = view.findViewById(R.id.txt_phone);
            txtCountProduct = view.findViewById(R.id.txt_count_product);
            txtShippingAddress = view.findViewById(R.id.txt_shipping_address);
            txtNotes = view.findViewById(R.id.txt_notes);
            txtTracking = view.findViewById(R.id.txt_tracking);
            layOrder = view.findViewById(R.id.lay_order);
            imgCopy = view.findViewById(R.id.img_copy);
            imgTrash = view.findViewById(R.id.img_trash);
            imgLink = view.findViewById(R.id.img_link);
        }
    }

    /**
     * Appends a page and announces only the new range. Example: with 10 rows and 5 new orders,
     * rows 10 to 14 are inserted and rows 0 to 9 are not rebound.
     */
    public void notifyList(List<Order> list) {
        int start = orders.size();
        orders.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Empties the list so fresh pages can be appended from position 0.
     */
    public void clearList() {
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes an order id, not a position. An id that is not present leaves the list unchanged.
     */
    public void removeItem(int id) {
        int position = getPositionOf(id);
        if (position != -1) {
            orders.remove(position);
            notifyItemRemoved(position);
            // Listeners capture their position at bind time, so the rows after the gap must
            // rebind. Example: removing index 2 from 6 orders leaves 5, so
            // notifyItemRangeChanged(2, 3) rebinds positions 2 to 4.
            notifyItemRangeChanged(position, orders.size() - position); // the rows below bind their new positions
        } else
            context.getString(R.string.try_again);
    }

    /**
     * Linear scan that returns the index of the first order with this id, or -1 when none matches.
     */
    public int getPositionOf(int id) {
        int result = -1;
        for (int i = 0; i < orders.size(); i++) {
            if (id == orders.get(i).getId()) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }
}
