/*
 * Declares the typed view holder for the activity_shipping_zones layout: three included
 * sub-layouts (connection check, empty state, loading state) exposed through their own binding
 * types, plus a RecyclerView and a SwipeRefreshLayout. Static factories either inflate the layout
 * or wrap an existing root view. All of them end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind keyed on the layout id, and the mapper creates the concrete subclass that
 * fills these fields.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityShippingZonesBinding extends ViewDataBinding {
    /**
     * The three included layouts are held as their own bindings, so their inner views are reached
     * through these objects rather than directly.
     */
    @NonNull
    public final IncludeCheckConnectionBinding layCheckConnection;
    @NonNull
    public final IncludeEmptyStateBinding layEmptyState;
    @NonNull
    public final IncludeLoadingStateBinding layLoadingState;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Only subclasses call this. The included bindings arrive already built from the included root
     * views, and all five references are stored as given, with no checks.
     */
    protected ActivityShippingZonesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IncludeCheckConnectionBinding layCheckConnection
            , IncludeEmptyStateBinding layEmptyState
            , IncludeLoadingStateBinding layLoadingState
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layCheckConnection = layCheckConnection;
        this.layEmptyState = layEmptyState;
        this.layLoadingState = layLoadingState;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static ActivityShippingZonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShippingZonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is attached to root only when attachToRoot is true; either way the returned
        // binding wraps the layout's own root view.
        return ViewDataBinding.<ActivityShippingZonesBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_shipping_zones, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShippingZonesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShippingZonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the tree stays detached.
        return ViewDataBinding.<ActivityShippingZonesBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_shipping_zones, null, false, component);
    }

    public static ActivityShippingZonesBinding bind(@NonNull View view) {
        // Wraps an already inflated activity_shipping_zones root instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShippingZonesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper returning this type for the layout id, so view must be the
        // root of that layout.
        return (ActivityShippingZonesBinding) bind(component, view, go.boutique.affiliate.R.layout.activity_shipping_zones);
    }
}
