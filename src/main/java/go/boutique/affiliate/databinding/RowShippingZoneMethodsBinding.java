/*
 * Gives typed access to the cost and title text views of an inflated shipping-method row. The
 * inflate overloads inflate the layout detached, optionally add it to the parent, and pass the
 * root to bind; bind looks up each child by id and builds the binding only when all are found,
 * otherwise it throws NullPointerException naming the missing id.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.boutique.affiliate.R;

public final class RowShippingZoneMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCost;

  @NonNull
  public final TextView txtTitle;

  private RowShippingZoneMethodsBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCost,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtCost = txtCost;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShippingZoneMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShippingZoneMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the root is added with addView after
    // inflating.
    View root = inflater.inflate(R.layout.row_shipping_zone_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShippingZoneMethodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run cost then title, and id keeps the last one tried, so with both views absent the
    // error names txt_cost.
    missingId: {
      id = R.id.txt_cost;
      TextView txtCost = ViewBindings.findChildViewById(rootView, id);
      if (txtCost == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new RowShippingZoneMethodsBinding((LinearLayout) rootView, txtCost, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
