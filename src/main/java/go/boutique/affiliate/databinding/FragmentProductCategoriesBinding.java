/*
 * Exposes five views of fragment_product_categories to data-binding code: three included
 * sub-layouts held as their own bindings, a ProgressBar and the categories RecyclerView. Its
 * static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind keyed on the layout id, and the library's mapper creates the concrete
 * subclass. Overloads without a component argument use DataBindingUtil's default component.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the fragment_product_categories layout. FragmentProductCategoriesBindingImpl fills these fields from its bindings array.
 */
public abstract class FragmentProductCategoriesBinding extends ViewDataBinding {
    /**
     * The included layouts are wrapped in their own binding types; their inner views are reached
     * through these objects.
     */
    @NonNull
    public final IncludeCheckConnectionBinding layCheckConnection;
    @NonNull
    public final IncludeEmptyStateBinding layEmptyState;
    @NonNull
    public final IncludeLoadingStateBinding layLoadingState;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerViewCategories;

    /**
     * Subclass-only constructor. The views passed in are stored as given, with no null checks.
     */
    protected FragmentProductCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IncludeCheckConnectionBinding layCheckConnection
            , IncludeEmptyStateBinding layEmptyState
            , IncludeLoadingStateBinding layLoadingState
            , ProgressBar progressBar
            , RecyclerView recyclerViewCategories) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layCheckConnection = layCheckConnection;
        this.layEmptyState = layEmptyState;
        this.layLoadingState = layLoadingState;
        this.progressBar = progressBar;
        this.recyclerViewCategories = recyclerViewCategories;
    }

    @NonNull
    public static FragmentProductCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProductCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated layout to root only when attachToRoot is true; the binding always
        // wraps the layout's own root.
        return ViewDataBinding.<FragmentProductCategoriesBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.fragment_product_categories, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentProductCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProductCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the tree stays detached and gets no parent layout params.
        return ViewDataBinding.<FragmentProductCategoriesBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.fragment_product_categories, null, false, component);
    }

    public static FragmentProductCategoriesBinding bind(@NonNull View view) {
        // Wraps an already inflated fragment_product_categories root rather than inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProductCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper returning this type for the layout id, so view must be the
        // root of that layout.
        return (FragmentProductCategoriesBinding) bind(component, view, go.boutique.affiliate.R.layout.fragment_product_categories);
    }
}
