/*
 * Gives typed access to the views of the activity_checkout layout: four image views, three nested
 * bindings for included checkout sections and three text views. Every static inflate and bind
 * method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_checkout. ActivityCheckoutBindingImpl then fills the public final fields once,
 * through the protected constructor. Because the fields are final, callers can keep references to
 * them for the life of the binding.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCheckoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgCheck1;
    @NonNull
    public final ImageView imgCheck2;
    @NonNull
    public final ImageView imgCheck3;
    @NonNull
    public final ImageView imgCheck4;
    /**
     * Each nested binding wraps the root view of one included section. The subclass passes null
     * here when that section's slot in its bindings array is empty.
     */
    @NonNull
    public final IncludeCheckout1Binding includeCheckout1;
    @NonNull
    public final IncludeCheckout2Binding includeCheckout2;
    @NonNull
    public final IncludeCheckout3Binding includeCheckout3;
    @NonNull
    public final TextView txtCheckOutPrice;
    @NonNull
    public final TextView txtDeliveryFee;
    @NonNull
    public final TextView txtTotal;

    /**
     * Receives views that have already been located in the inflated tree. _localFieldCount is the
     * number of observable fields the subclass tracks, and ActivityCheckoutBindingImpl passes 0.
     */
    protected ActivityCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgCheck1
            , ImageView imgCheck2
            , ImageView imgCheck3
            , ImageView imgCheck4
            , IncludeCheckout1Binding includeCheckout1
            , IncludeCheckout2Binding includeCheckout2
            , IncludeCheckout3Binding includeCheckout3
            , TextView txtCheckOutPrice
            , TextView txtDeliveryFee
            , TextView txtTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCheck1 = imgCheck1;
        this.imgCheck2 = imgCheck2;
        this.imgCheck3 = imgCheck3;
        this.imgCheck4 = imgCheck4;
        this.includeCheckout1 = includeCheckout1;
        this.includeCheckout2 = includeCheckout2;
        this.includeCheckout3 = includeCheckout3;
        this.txtCheckOutPrice = txtCheckOutPrice;
        this.txtDeliveryFee = txtDeliveryFee;
        this.txtTotal = txtTotal;
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so it gives the same result as
        // calling the four-argument overload with that default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root. When it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<ActivityCheckoutBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_checkout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The caller must place the result, for example
        // with setContentView(binding.getRoot()).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the layout parameters of the top-level view in the XML have no
        // parent to resolve against.
        return ViewDataBinding.<ActivityCheckoutBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_checkout, null, false, component);
    }

    public static ActivityCheckoutBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so the view must come from
        // activity_checkout.
        return (ActivityCheckoutBinding) bind(component, view, go.boutique.affiliate.R.layout.activity_checkout);
    }
}
