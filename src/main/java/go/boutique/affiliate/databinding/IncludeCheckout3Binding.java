/*
 * Binds the include_checkout_3 layout to typed view references. inflate builds the view tree with
 * LayoutInflater and hands its root to bind. bind looks up a RecyclerView and five TextViews by ID
 * and wraps them, together with the LinearLayout root, in one immutable holder. Callers then read
 * these fields instead of searching the tree again. If a required view is absent, bind throws an
 * exception that names its ID.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.boutique.affiliate.R;

public final class IncludeCheckout3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView txtCountProduct;

    @NonNull
    public final TextView txtCustomer;

    @NonNull
    public final TextView txtNotes;

    @NonNull
    public final TextView txtPhone;

    @NonNull
    public final TextView txtShippingAddress;

    private IncludeCheckout3Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TextView txtCountProduct, @NonNull TextView txtCustomer, @NonNull TextView txtNotes,
            @NonNull TextView txtPhone, @NonNull TextView txtShippingAddress) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.txtCountProduct = txtCountProduct;
        this.txtCustomer = txtCustomer;
        this.txtNotes = txtNotes;
        this.txtPhone = txtPhone;
        this.txtShippingAddress = txtShippingAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeCheckout3Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeCheckout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards if asked, so the parent
        // still shapes layout params while bind always receives the layout's own root, not the
        // parent that a true flag would return.
        View root = inflater.inflate(R.layout.include_checkout_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeCheckout3Binding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Each lookup breaks out of this labelled block on null; only when all six views are found
        // does the block return, otherwise control falls through to the exception below.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.txt_count_product;
            TextView txtCountProduct = ViewBindings.findChildViewById(rootView, id);
            if (txtCountProduct == null) {
                break missingId;
            }

            id = R.id.txt_customer;
            TextView txtCustomer = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomer == null) {
                break missingId;
            }

            id = R.id.txt_notes;
            TextView txtNotes = ViewBindings.findChildViewById(rootView, id);
            if (txtNotes == null) {
                break missingId;
            }

            id = R.id.txt_phone;
            TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtPhone == null) {
                break missingId;
            }

            id = R.id.txt_shipping_address;
            TextView txtShippingAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtShippingAddress == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new IncludeCheckout3Binding((LinearLayout) rootView, recyclerView, txtCountProduct,
                    txtCustomer, txtNotes, txtPhone, txtShippingAddress);
        }
        // Converts the numeric ID into its resource entry name, for example one ending in
        // id/txt_phone when the phone view is absent, so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
