/*
 * Declares the typed view fields of the referrals layout and the static ways to get a binding for
 * it. A caller can inflate the layout through the data binding library or bind a view that is
 * already inflated. Every factory ends in inflateInternal or the base bind with the
 * fragment_referrals layout id, so the library picks the concrete class. The overloads without a
 * component use DataBindingUtil's default component, and the ones taking a component are
 * deprecated.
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

public abstract class FragmentReferralsBinding extends ViewDataBinding {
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
     * Subclasses pass in views they have already resolved; the fields are final, so a binding
     * keeps the same views for its whole life.
     */
    protected FragmentReferralsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IncludeCheckConnectionBinding layCheckConnection, IncludeEmptyStateBinding layEmptyState
            , IncludeLoadingStateBinding layLoadingState, ProgressBar progressBar, RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layCheckConnection = layCheckConnection;
        this.layEmptyState = layEmptyState;
        this.layLoadingState = layLoadingState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and attachToRoot decides whether the inflated layout is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentReferralsBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.fragment_referrals, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, as the component overload below does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentReferralsBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.fragment_referrals, null, false, component);
    }

    public static FragmentReferralsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReferralsBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for view under the referrals layout id, and the
        // result is cast to this type.
        return (FragmentReferralsBinding) bind(component, view, go.boutique.affiliate.R.layout.fragment_referrals);
    }
}
