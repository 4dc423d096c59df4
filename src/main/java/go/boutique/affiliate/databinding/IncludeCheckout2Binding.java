/*
 * Holds the views of the include_checkout_2 layout: a LinearLayout root with a delivery-fee image,
 * a delivery LinearLayout, two Spinners, a title TextView, a RecyclerView and an included
 * loading-state layout. inflate parses the layout and passes its root to bind. bind looks up each
 * view by id in a fixed order and wraps the include in IncludeLoadingStateBinding. It builds the
 * binding only if every view was found; otherwise it throws naming the first missing id.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.boutique.affiliate.R;

public final class IncludeCheckout2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgDeliveryFee;

    @NonNull
    public final LinearLayout layDelivery;

    /**
     * Binding of the included loading-state layout; its inner views are reached through this
     * object.
     */
    @NonNull
    public final IncludeLoadingStateBinding layLoadingState;

    @NonNull
    public final RecyclerView recyclerViewZoneMethods;

    @NonNull
    public final Spinner spinnerTowns;

    @NonNull
    public final Spinner spinnerZone;

    @NonNull
    public final TextView txtTitleSpinnerTowns;

    /**
     * Private, so instances come only from bind, which passes no null arguments.
     */
    private IncludeCheckout2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgDeliveryFee,
            @NonNull LinearLayout layDelivery, @NonNull IncludeLoadingStateBinding layLoadingState,
            @NonNull RecyclerView recyclerViewZoneMethods, @NonNull Spinner spinnerTowns,
            @NonNull Spinner spinnerZone, @NonNull TextView txtTitleSpinnerTowns) {
        this.rootView = rootView;
        this.imgDeliveryFee = imgDeliveryFee;
        this.layDelivery = layDelivery;
        this.layLoadingState = layLoadingState;
        this.recyclerViewZoneMethods = recyclerViewZoneMethods;
        this.spinnerTowns = spinnerTowns;
        this.spinnerZone = spinnerZone;
        this.txtTitleSpinnerTowns = txtTitleSpinnerTowns;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same view bind received, cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static IncludeCheckout2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeCheckout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root rather than the parent; the
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.include_checkout_2, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeCheckout2Binding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so after a break it identifies the missing view.
        int id;
        // Any failed lookup breaks out of this block, skipping the return and reaching the throw
        // below.
        missingId: {
            id = R.id.img_delivery_fee;
            // Returns null when no child of rootView has this id; otherwise the view is cast to
            // ImageView.
            ImageView imgDeliveryFee = ViewBindings.findChildViewById(rootView, id);
            if (imgDeliveryFee == null) {
                break missingId;
            }

            id = R.id.lay_delivery;
            LinearLayout layDelivery = ViewBindings.findChildViewById(rootView, id);
            if (layDelivery == null) {
                break missingId;
            }

            id = R.id.lay_loading_state;
            View layLoadingState = ViewBindings.findChildViewById(rootView, id);
            if (layLoadingState == null) {
                break missingId;
            }
            // The found view is bound as the include's root immediately;
            // IncludeLoadingStateBinding.bind can throw for its own missing views before the
            // remaining lookups run.
            IncludeLoadingStateBinding binding_layLoadingState = IncludeLoadingStateBinding.bind(layLoadingState);

            id = R.id.recycler_view_zone_methods;
            RecyclerView recyclerViewZoneMethods = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewZoneMethods == null) {
                break missingId;
            }

            id = R.id.spinner_towns;
            Spinner spinnerTowns = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTowns == null) {
                break missingId;
            }

            id = R.id.spinner_zone;
            Spinner spinnerZone = ViewBindings.findChildViewById(rootView, id);
            if (spinnerZone == null) {
                break missingId;
            }

            id = R.id.txt_title_spinner_towns;
            TextView txtTitleSpinnerTowns = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleSpinnerTowns == null) {
                break missingId;
            }

            // All seven lookups succeeded; the cast requires the layout root to be a LinearLayout.
            return new IncludeCheckout2Binding((LinearLayout) rootView, imgDeliveryFee, layDelivery,
                    binding_layLoadingState, recyclerViewZoneMethods, spinnerTowns, spinnerZone,
                    txtTitleSpinnerTowns);
        }
        // Resolves the last attempted id to its full resource name; for example, a failing
        // spinner_zone lookup yields a name ending in id/spinner_zone.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the first missing view as an exception instead of returning a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
