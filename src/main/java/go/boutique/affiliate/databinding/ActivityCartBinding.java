/*
 * Typed handle for the activity_cart layout. It exposes the cart container, a RecyclerView, two
 * text views for the checkout price and total commission, and the empty-state include, which is
 * held as its own binding rather than a view. The static factories inflate the layout or bind an
 * existing root through ViewDataBinding and the app's mapper, which returns
 * ActivityCartBindingImpl. The Impl fills the fields through the protected constructor.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCartBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layCart;
    /**
     * Holds the nested binding of the included layout, so the include's inner views are reached
     * through it, not as fields of this class.
     */
    @NonNull
    public final IncludeEmptyStateBinding layEmptyState;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView txtCheckOutPrice;
    @NonNull
    public final TextView txtTotalCommission;

    /**
     * The parameter order is the contract with ActivityCartBindingImpl, which passes the views
     * from slots 1 to 5 in this order. The two TextViews share a type, so swapping them would
     * still compile.
     */
    protected ActivityCartBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout layCart
            , IncludeEmptyStateBinding layEmptyState
            , RecyclerView recyclerView
            , TextView txtCheckOutPrice
            , TextView txtTotalCommission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layCart = layCart;
        this.layEmptyState = layEmptyState;
        this.recyclerView = recyclerView;
        this.txtCheckOutPrice = txtCheckOutPrice;
        this.txtTotalCommission = txtTotalCommission;
    }

    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root as it is inflated. When
        // false, root only lends its layout parameters.
        return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_cart, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_cart, null, false, component);
    }

    public static ActivityCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCartBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws through the mapper if the view's tag is not layout/activity_cart_0, for example
        // when a root from another layout is passed.
        return (ActivityCartBinding) bind(component, view, go.boutique.affiliate.R.layout.activity_cart);
    }
}
