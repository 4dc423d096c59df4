/*
 * Gives typed access to the activity_search views: a search EditText, a refreshable list with its
 * progress bar, and four nested bindings for included state layouts (search prompt, loading,
 * connection check, empty). Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_search, and each bind overload ends in ViewDataBinding.bind with the same
 * layout. The protected constructor sets the public final fields exactly once.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of the activity_search layout. ActivitySearchBindingImpl fills these fields from its bindings array.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final EditText editSearch;
    /**
     * Four of these fields are bindings of included layouts rather than views. Each one is null
     * when its slot in the subclass's array is empty.
     */
    @NonNull
    public final IncludeCheckConnectionBinding layCheckConnection;
    @NonNull
    public final IncludeEmptyStateBinding layEmptyState;
    @NonNull
    public final IncludeLoadingStateBinding layLoadingState;
    @NonNull
    public final IncludeStateSearchBinding layStateSearch;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Parameters come in the order declared here, which differs from the subclass's slot order,
     * and each is stored in the field of the same name.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText editSearch
            , IncludeCheckConnectionBinding layCheckConnection
            , IncludeEmptyStateBinding layEmptyState
            , IncludeLoadingStateBinding layLoadingState
            , IncludeStateSearchBinding layStateSearch
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editSearch = editSearch;
        this.layCheckConnection = layCheckConnection;
        this.layEmptyState = layEmptyState;
        this.layLoadingState = layLoadingState;
        this.layStateSearch = layStateSearch;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller attaches
        // the returned view.
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The caller must attach getRoot() itself, for example with
        // setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached tree.
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_search, null, false, component);
    }

    public static ActivitySearchBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to ActivitySearchBinding, so the view must
        // come from activity_search.
        return (ActivitySearchBinding) bind(component, view, go.boutique.affiliate.R.layout.activity_search);
    }
}
