/*
 * Lists affiliate referrals, each row showing the commission amount, the date, an optional
 * message, the linked order with its status, and a colour-coded referral status badge. notifyList
 * appends a batch and then reports the whole data set as changed, so every visible row rebinds;
 * clearList empties the list the same way. An order id of 0 marks a manual referral. For such a
 * row, the order label and the click action differ: the tap shows a toast instead of opening
 * OrderActivity.
 */
package go.boutique.affiliate.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.laravel.Referral;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.views.ui.OrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for referral rows. notifyList appends each page, as ReferralsFragment's paging expects.
 */
public class ReferralsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    int previousPosition = 0;

    /**
     * Backing list indexed by position in onBindViewHolder; it is only ever appended to or
     * cleared, never replaced.
     */
    List<Referral> referrals = new ArrayList<>();

    public ReferralsAdapter(Context mContext) {
        context = mContext;
    }

    /**
     * Every row is inflated from row_referrals whatever the viewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_referrals, parent, false);

        // Return a new holder instance
        return new MenuItemViewHolder(view);
    }

    // Involves populating data into the item through holder
    @Override
  public void onBindViewHolder(RecyclerView.ViewHolder rowHolder, int position)
  {
    MenuItemViewHolder menuItemHolder = ((MenuItemViewHolder) rowHolder);

    // The amount is formatted by Util.formatPrice, and the currency_symbol string is appended
    // after it.
    menuItemHolder.txtTotalCommission.setText(
        Util.formatPrice(
                referrals.get(position).getAmount()
        )
        + context.getString(R.string.currency_symbol)
    );
    // The date is rendered through Util.formatDate using the pattern held in Config.dateFormat_1.
    menuItemHolder.txtDate.setText(Util.formatDate(referrals.get(position).getDate(), Config.dateFormat_1));

    // Trimming is used only for the emptiness test, so a whitespace-only message hides the message
    // block, while a real message is shown untrimmed.
    if (referrals.get(position).getMessage().trim().isEmpty()) {
      menuItemHolder.layMessage.setVisibility(View.GONE);
    } else {
      menuItemHolder.layMessage.setVisibility(View.VISIBLE);
      menuItemHolder.txtMessage.setText(referrals.get(position).getMessage());
    }

    // Order id 0 labels the row as a manual referral and hides the order-status line. Any other id
    // is shown with a "#" prefix, for example 1234 becomes "#1234".
    if (referrals.get(position).getOrder_id() == 0) {
      menuItemHolder.txtOrderId.setText(context.getString(R.string.manual_referral));
      menuItemHolder.layOrderStatus.setVisibility(View.GONE);
    } else {
      menuItemHolder.layOrderStatus.setVisibility(View.VISIBLE);
      menuItemHolder.txtOrderId.setText("#" + referrals.get(position).getOrder_id());
    }

    // The click repeats the order-id-0 test at tap time: a manual referral only shows a toast, and
    // any other referral opens OrderActivity.
    menuItemHolder.layReferral.setOnClickListener(view -> {
      if (referrals.get(position).getOrder_id() == 0) {
        Toast.makeText(context, context.getString(R.string.manual_referral), Toast.LENGTH_SHORT).show();
      }
      else {
        Intent intent = new Intent(context, OrderActivity.class);
        // OrderActivity receives the referral's order id under the extra key "order_id".
        intent.putExtra("order_id", referrals.get(position).getOrder_id());
        context.startActivity(intent);
      }
    });

    // WooCommerce order statuses carry a "wc-" prefix and are matched ignoring case against eight
    // known values. A null status, or one outside those eight, sets no text here.
    if (referrals.get(position).getOrder_status() != null) {
      if (referrals.get(position).getOrder_status().equalsIgnoreCase("wc-pending")) {
        menuItemHolder.txtOrderStatus.setText(context.getString(R.string.pending));
      } else if (referrals.get(position).getOrder_status().equalsIgnoreCase("wc-processing")) {
        menuItemHolder.txtOrderStatus.setText(context.getString(R.string.processing));
      } else if (referrals.get(position).getOrder_status().equalsIgnoreCase("wc-on-hold")) {
        menuItemHolder.txtOrderStatus.setText(context.getString(R.string.on_hold));
      } else if (referrals.get(position).getOrder_status().equalsIgnoreCase("wc-completed")) {
        menuItemHolder.txtOrderStatus.setText(context.getString(R.string.completed));
      } else if (referrals.get(position).getOrder_status().equalsIgnoreCase("wc-cancelled")) {
        menuItemHolder.txtOrderStatus.setText(context.getString(R.string.cancelled));
      } else if (referrals.get(position).getOrder_status().equalsIgnoreCase("wc-refunded")) {
        menuItemHolder.txtOrderStatus.setText(context.getString(R.string.refunded));
      } else if (referrals.get(position).getOrder_status().equalsIgnoreCase("wc-failed")) {
        menuItemHolder.txtOrderStatus.setText(context.getString(R.string.failed));
      } else if (referrals.get(position).getOrder_status().equalsIgnoreCase("wc-trash")) {
        menuItemHolder.txtOrderStatus.setText(context.getString(R.string.trash));
      }
    }

    // Numeric referral status maps to a label and tint, all with white text: 0 on hold (orange), 1
    // approved (tiffany blue), 2 paid (green), 3 rejected (red), 4 waiting for payment (blue).
    // Other codes leave the badge as it is.
    if (referrals.get(position).getStatus() == 0) {
      menuItemHolder.txtReferralState.setText(context.getString(R.string.on_hold));
      menuItemHolder.txtReferralState.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.orange));
      menuItemHolder.txtReferralState.setTextColor(ContextCompat.getColor(context, R.color.white));
    }
    else if (referrals.get(position).getStatus() == 1) {
      menuItemHolder.txtReferralState.setText(context.getString(R.string.approved));
      menuItemHolder.txtReferralState.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.tiffany_blue));
      menuItemHolder.txtReferralState.setTextColor(ContextCompat.getColor(context, R.color.white));

    }
    else if (referrals.get(position).getStatus() == 2) {
      menuItemHolder.txtReferralState.setText(context.getString(R.string.paid));
      menuItemHolder.txtReferralState.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green));
      menuItemHolder.txtReferralState.setTextColor(ContextCompat.getColor(context, R.color.white));
    }
    else if (referrals.get(position).getStatus() == 3) {
      menuItemHolder.txtReferralState.setText(context.getString(R.string.rejected));
      menuItemHolder.txtReferralState.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.red));
      menuItemHolder.txtReferralState.setTextColor(ContextCompat.getColor(context, R.color.white));
    }
    else if (referrals.get(position).getStatus() == 4) {
      menuItemHolder.txtReferralState.setText(context.getString(R.string.waiting_for_payment));
      menuItemHolder.txtReferralState.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.blue));
      menuItemHolder.txtReferralState.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    previousPosition = position;
  }

  /**
   * Unlike the products and reviews adapters, this one refreshes every row after appending instead
   * of announcing only the inserted range.
   */
  public void notifyList(List<Referral> mReferrals)
  {
    referrals.addAll(mReferrals);
    notifyDataSetChanged();
  }

  /**
   * Empties the list and reports the whole data set changed, so the RecyclerView drops every row.
   */
  public void clearList()
  {
    referrals.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount()
  {
    // notifyList appends into the adapter's own list, so it is never null here.
    return referrals != null ? referrals.size() : 0;
  }

  /**
   * Inner (non-static) class that looks up each row's views once at inflation; onBindViewHolder
   * then reuses these references.
   */
  protected class MenuItemViewHolder extends RecyclerView.ViewHolder
  {
    TextView txtReferralState;
    TextView txtOrderId;
    TextView txtOrderStatus;
    TextView txtTotalCommission;
    TextView txtMessage;
    TextView txtDate;

    LinearLayout layReferral;
    LinearLayout layMessage;
    LinearLayout layOrderStatus;
    LinearLayout layDate;



    public MenuItemViewHolder(View view)
    {
      super(view);
      txtReferralState = view.findViewById(R.id.txt_referral_state);
      txtOrderId = view.findViewById(R.id.txt_order_id);
      txtOrderStatus = view.findViewById(R.id.txt_order_status);
      txtTotalCommission = view.findViewById(R.id.txt_total_commission);
      txtMessage = view.findViewById(R.id.txt_message);
      txtDate = view.findViewById(R.id.txt_date);

      layReferral = view.findViewById(R.id.lay_referral);
      layMessage = view.findViewById(R.id.lay_message);
      layOrderStatus = view.findViewById(R.id.lay_order_status);
      layDate = view.findViewById(R.id.lay_date);
    }
  }
}
