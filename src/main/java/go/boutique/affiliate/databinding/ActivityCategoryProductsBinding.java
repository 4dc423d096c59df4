/*
 * Typed handle for the activity_category_products layout. It exposes a title, a RecyclerView of
 * child categories, a SwipeRefreshLayout, the product RecyclerView, a ProgressBar and an extended
 * floating action button. Three included state layouts are exposed as nested bindings. The
 * factories turn the layout id into a binding through ViewDataBinding and the app's mapper, which
 * only accepts a root tagged layout/activity_category_products_0. The protected constructor takes
 * the views in alphabetical field order rather than slot order, so the Impl reorders them.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Holds the views of the activity_category_products layout. ActivityCategoryProductsBindingImpl fills these fields from its bindings array.
 */
public abstract class ActivityCategoryProductsBinding extends ViewDataBinding {
    @NonNull
    public final ExtendedFloatingActionButton extendedFloatingActionButton;
    /**
     * The three include fields are nested bindings built from the include roots, so their inner
     * views are reached through them rather than as fields here.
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
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewChildCategories;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView txtTitleActivity;

    /**
     * The parameters run alphabetically from extendedFloatingActionButton to txtTitleActivity. The
     * Impl supplies slot 9 first and slot 1 last. Swapping two parameters of the same type, such
     * as the two RecyclerViews, would compile yet hand each field the other's view.
     */
    protected ActivityCategoryProductsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ExtendedFloatingActionButton extendedFloatingActionButton
            , IncludeCheckConnectionBinding layCheckConnection
            , IncludeEmptyStateBinding layEmptyState
            , IncludeLoadingStateBinding layLoadingState
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , RecyclerView recyclerViewChildCategories
            , SwipeRefreshLayout swipeRefreshLayout
            , TextView txtTitleActivity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.extendedFloatingActionButton = extendedFloatingActionButton;
        this.layCheckConnection = layCheckConnection;
        this.layEmptyState = layEmptyState;
        this.layLoadingState = layLoadingState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.recyclerViewChildCategories = recyclerViewChildCategories;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.txtTitleActivity = txtTitleActivity;
    }

    @NonNull
    public static ActivityCategoryProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so a binding made here and one made with
        // bind(view) carry the same component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCategoryProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCategoryProductsBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_category_products, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCategoryProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCategoryProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parent null and attach false give the caller a detached tree that it must attach itself.
        return ViewDataBinding.<ActivityCategoryProductsBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_category_products, null, false, component);
    }

    public static ActivityCategoryProductsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCategoryProductsBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper throws for a view without a tag or with another layout's tag, so this accepts
        // only roots inflated from activity_category_products.
        return (ActivityCategoryProductsBinding) bind(component, view, go.boutique.affiliate.R.layout.activity_category_products);
    }
}
