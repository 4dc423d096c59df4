/*
 * Gives typed access to the activity_reviews views: a refreshable list with its progress bar, an
 * extended floating action button, and three nested bindings for included state layouts
 * (connection check, empty, loading). Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_reviews, and each bind overload ends in
 * ViewDataBinding.bind with the same layout. The public final fields are set once, in the
 * protected constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Holds the views of the activity_reviews layout. ActivityReviewsBindingImpl fills these fields from its bindings array.
 */
public abstract class ActivityReviewsBinding extends ViewDataBinding {
    @NonNull
    public final ExtendedFloatingActionButton extendedFloatingActionButton;
    /**
     * These three fields are bindings of included layouts, not plain views. The subclass passes
     * null for any include whose slot is empty.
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
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Parameters arrive in the order declared here, which differs from the slot order used by the
     * subclass. Each one is assigned to the field of the same name.
     */
    protected ActivityReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ExtendedFloatingActionButton extendedFloatingActionButton
            , IncludeCheckConnectionBinding layCheckConnection
            , IncludeEmptyStateBinding layEmptyState
            , IncludeLoadingStateBinding layLoadingState
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.extendedFloatingActionButton = extendedFloatingActionButton;
        this.layCheckConnection = layCheckConnection;
        this.layEmptyState = layEmptyState;
        this.layLoadingState = layLoadingState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller attaches
        // the returned view.
        return ViewDataBinding.<ActivityReviewsBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_reviews, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The caller must place getRoot(), for example
        // with setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the top-level layout parameters unresolved against any container.
        return ViewDataBinding.<ActivityReviewsBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_reviews, null, false, component);
    }

    public static ActivityReviewsBinding bind(@NonNull View view) {
        // Wraps an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReviewsBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to ActivityReviewsBinding, so the view must
        // come from activity_reviews.
        return (ActivityReviewsBinding) bind(component, view, go.boutique.affiliate.R.layout.activity_reviews);
    }
}
