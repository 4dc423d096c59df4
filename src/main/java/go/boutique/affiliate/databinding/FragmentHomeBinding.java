/*
 * Holds direct references to the views of the fragment_home layout, without data binding. inflate
 * parses the layout and hands its root to bind, which looks up each required view by id, wraps the
 * two included layouts in their own bindings, and passes everything to the private constructor.
 * Lookups run in a fixed order inside a labeled block. The first missing view breaks out of the
 * block and the method throws with that view's resource name, so any returned binding has all
 * nineteen child fields filled.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.boutique.affiliate.R;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The layout's top-level view; it is private and reached through getRoot, which returns it
     * typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as NestedScrollView because that is the class of the view with id coordinator_layout.
     */
    @NonNull
    public final NestedScrollView coordinatorLayout;

    @NonNull
    public final LinearLayout latestProducts;

    /**
     * Binding of an included layout; the views inside the include are reached through this object.
     */
    @NonNull
    public final IncludeCheckConnectionBinding layCheckConnection;

    @NonNull
    public final LinearLayout layOnSale;

    @NonNull
    public final LinearLayout layTrendingProducts;

    /**
     * The included view with id lay_wallet_details, wrapped by IncludeAffiliateBinding.
     */
    @NonNull
    public final IncludeAffiliateBinding layWalletDetails;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerViewBanners;

    @NonNull
    public final RecyclerView recyclerViewCategories;

    @NonNull
    public final RecyclerView recyclerViewLatestProducts;

    @NonNull
    public final RecyclerView recyclerViewOnSale;

    @NonNull
    public final RecyclerView recyclerViewTrendingProducts;

    @NonNull
    public final FrameLayout shimmerFrameLayoutBanner;

    @NonNull
    public final FrameLayout shimmerFrameLayoutCategories;

    @NonNull
    public final FrameLayout shimmerFrameLayoutLatestProducts;

    @NonNull
    public final FrameLayout shimmerFrameLayoutOnSale;

    @NonNull
    public final FrameLayout shimmerFrameLayoutTrendingProducts;

    @NonNull
    public final TextView txtMoreOnSale;

    @NonNull
    public final TextView txtMoreTrendingProducts;

    /**
     * Private, so instances come only from bind, which passes no null arguments.
     */
    private FragmentHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull NestedScrollView coordinatorLayout,
            @NonNull LinearLayout latestProducts,
            @NonNull IncludeCheckConnectionBinding layCheckConnection,
            @NonNull LinearLayout layOnSale,
            @NonNull LinearLayout layTrendingProducts,
            @NonNull IncludeAffiliateBinding layWalletDetails,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerViewBanners,
            @NonNull RecyclerView recyclerViewCategories,
            @NonNull RecyclerView recyclerViewLatestProducts,
            @NonNull RecyclerView recyclerViewOnSale,
            @NonNull RecyclerView recyclerViewTrendingProducts,
            @NonNull FrameLayout shimmerFrameLayoutBanner,
            @NonNull FrameLayout shimmerFrameLayoutCategories,
            @NonNull FrameLayout shimmerFrameLayoutLatestProducts,
            @NonNull FrameLayout shimmerFrameLayoutOnSale,
            @NonNull FrameLayout shimmerFrameLayoutTrendingProducts,
            @NonNull TextView txtMoreOnSale,
            @NonNull TextView txtMoreTrendingProducts) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.latestProducts = latestProducts;
        this.layCheckConnection = layCheckConnection;
        this.layOnSale = layOnSale;
        this.layTrendingProducts = layTrendingProducts;
        this.layWalletDetails = layWalletDetails;
        this.progressBar = progressBar;
        this.recyclerViewBanners = recyclerViewBanners;
        this.recyclerViewCategories = recyclerViewCategories;
        this.recyclerViewLatestProducts = recyclerViewLatestProducts;
        this.recyclerViewOnSale = recyclerViewOnSale;
        this.recyclerViewTrendingProducts = recyclerViewTrendingProducts;
        this.shimmerFrameLayoutBanner = shimmerFrameLayoutBanner;
        this.shimmerFrameLayoutCategories = shimmerFrameLayoutCategories;
        this.shimmerFrameLayoutLatestProducts = shimmerFrameLayoutLatestProducts;
        this.shimmerFrameLayoutOnSale = shimmerFrameLayoutOnSale;
        this.shimmerFrameLayoutTrendingProducts = shimmerFrameLayoutTrendingProducts;
        this.txtMoreOnSale = txtMoreOnSale;
        this.txtMoreTrendingProducts = txtMoreTrendingProducts;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The same view bind received, cast to RelativeLayout.
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because inflate with true returns
        // the parent rather than the new root, and bind needs the root itself. The parent is still
        // supplied so the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block, which skips the constructor call and falls
        // through to the throw.
        missingId: {
            id = R.id.coordinator_layout;
            // findChildViewById searches the children of rootView for the id and returns null when
            // none matches; the result is cast to the local's declared type.
            NestedScrollView coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.latest_products;
            LinearLayout latestProducts = ViewBindings.findChildViewById(rootView, id);
            if (latestProducts == null) {
                break missingId;
            }

            id = R.id.lay_check_connection;
            View layCheckConnection = ViewBindings.findChildViewById(rootView, id);
            if (layCheckConnection == null) {
                break missingId;
            }
            // The include's own bind runs immediately and can itself throw for a view missing
            // inside the include, before any later lookups here.
            IncludeCheckConnectionBinding binding_layCheckConnection = IncludeCheckConnectionBinding.bind(layCheckConnection);

            id = R.id.lay_on_sale;
            LinearLayout layOnSale = ViewBindings.findChildViewById(rootView, id);
            if (layOnSale == null) {
                break missingId;
            }

            id = R.id.lay_trending_products;
            LinearLayout layTrendingProducts = ViewBindings.findChildViewById(rootView, id);
            if (layTrendingProducts == null) {
                break missingId;
            }

            id = R.id.lay_wallet_details;
            View layWalletDetails = ViewBindings.findChildViewById(rootView, id);
            if (layWalletDetails == null) {
                break missingId;
            }
            // Same pattern as the other include: the view found by id is treated as the root of
            // IncludeAffiliateBinding.
            IncludeAffiliateBinding binding_layWalletDetails = IncludeAffiliateBinding.bind(layWalletDetails);

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view_banners;
            RecyclerView recyclerViewBanners = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewBanners == null) {
                break missingId;
            }

            id = R.id.recycler_view_categories;
            RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCategories == null) {
                break missingId;
            }

            id = R.id.recycler_view_latest_products;
            RecyclerView recyclerViewLatestProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewLatestProducts == null) {
                break missingId;
            }

            id = R.id.recycler_view_on_sale;
            RecyclerView recyclerViewOnSale = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOnSale == null) {
                break missingId;
            }

            id = R.id.recycler_view_trending_products;
            RecyclerView recyclerViewTrendingProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTrendingProducts == null) {
                break missingId;
            }

            id = R.id.shimmer_frame_layout_banner;
            FrameLayout shimmerFrameLayoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrameLayoutBanner == null) {
                break missingId;
            }

            id = R.id.shimmer_frame_layout_categories;
            FrameLayout shimmerFrameLayoutCategories = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrameLayoutCategories == null) {
                break missingId;
            }

            id = R.id.shimmer_frame_layout_latest_products;
            FrameLayout shimmerFrameLayoutLatestProducts = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrameLayoutLatestProducts == null) {
                break missingId;
            }

            id = R.id.shimmer_frame_layout_on_sale;
            FrameLayout shimmerFrameLayoutOnSale = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrameLayoutOnSale == null) {
                break missingId;
            }

            id = R.id.shimmer_frame_layout_trending_products;
            FrameLayout shimmerFrameLayoutTrendingProducts = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrameLayoutTrendingProducts == null) {
                break missingId;
            }

            id = R.id.txt_more_on_sale;
            TextView txtMoreOnSale = ViewBindings.findChildViewById(rootView, id);
            if (txtMoreOnSale == null) {
                break missingId;
            }

            id = R.id.txt_more_trending_products;
            TextView txtMoreTrendingProducts = ViewBindings.findChildViewById(rootView, id);
            if (txtMoreTrendingProducts == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new FragmentHomeBinding((RelativeLayout) rootView, coordinatorLayout, latestProducts, binding_layCheckConnection, layOnSale, layTrendingProducts, binding_layWalletDetails, progressBar, recyclerViewBanners, recyclerViewCategories, recyclerViewLatestProducts, recyclerViewOnSale, recyclerViewTrendingProducts, shimmerFrameLayoutBanner, shimmerFrameLayoutCategories, shimmerFrameLayoutLatestProducts, shimmerFrameLayoutOnSale, shimmerFrameLayoutTrendingProducts, txtMoreOnSale, txtMoreTrendingProducts);
        }
        // Reached only after a break. For example, if every lookup succeeds until progress_bar, id
        // still holds R.id.progress_bar, and getResourceName turns it into its full
        // package:type/entry name ending in id/progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as an exception naming the view, instead of a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
