/*
 * Gives typed access to the date, reason and status text views of an inflated tracking row.
 * Inflation always happens detached, the root is added to the parent only when asked, and bind
 * then resolves the three children by id; the binding exists only if every lookup succeeds, while
 * the first absent view ends the lookups and its resource name goes into a NullPointerException.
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

public final class RowTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDateStatus;

  @NonNull
  public final TextView txtReason;

  @NonNull
  public final TextView txtStatus;

  private RowTrackingBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDateStatus,
      @NonNull TextView txtReason, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.txtDateStatus = txtDateStatus;
    this.txtReason = txtReason;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater use it only to build the root's layout
    // params; a true attachToParent then requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTrackingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is date status, reason, status; if reason and status are both absent, the message
    // names txt_reason.
    missingId: {
      id = R.id.txt_date_status;
      TextView txtDateStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtDateStatus == null) {
        break missingId;
      }

      id = R.id.txt_reason;
      TextView txtReason = ViewBindings.findChildViewById(rootView, id);
      if (txtReason == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new RowTrackingBinding((LinearLayout) rootView, txtDateStatus, txtReason, txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
