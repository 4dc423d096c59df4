/*
 * Wraps the affiliate include layout, whose root is a LinearLayout, and exposes thirteen required
 * child views: two images, four containers and seven text views. Both inflate overloads inflate
 * without attaching, add the view to the parent only on request, and then go through bind. bind
 * looks up each child in a fixed order and builds the binding only when all of them are found. The
 * first one missing ends the search and becomes an exception naming that view's resource.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.boutique.affiliate.R;

public final class IncludeAffiliateBinding implements ViewBinding {
    /**
     * Private, and returned by getRoot with its LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is non-null once bind succeeds, because bind throws rather than build with
     * a missing view.
     */
    @NonNull
    public final ImageView imgPaymentRequest;

    @NonNull
    public final ImageView imgRefresh;

    @NonNull
    public final RelativeLayout layCopy;

    @NonNull
    public final RelativeLayout layFormation;

    @NonNull
    public final RelativeLayout layNotification;

    @NonNull
    public final RelativeLayout layWallet;

    @NonNull
    public final TextView txtApprovedCommission;

    @NonNull
    public final TextView txtCountNotifications;

    @NonNull
    public final TextView txtCustomerName;

    @NonNull
    public final TextView txtId;

    @NonNull
    public final TextView txtPendingCommission;

    @NonNull
    public final TextView txtTotalCommission;

    @NonNull
    public final TextView txtWallet;

    /**
     * Private: bind is its only caller, and only after every view has been found.
     */
    private IncludeAffiliateBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPaymentRequest,
            @NonNull ImageView imgRefresh, @NonNull RelativeLayout layCopy, @NonNull RelativeLayout layFormation,
            @NonNull RelativeLayout layNotification, @NonNull RelativeLayout layWallet,
            @NonNull TextView txtApprovedCommission, @NonNull TextView txtCountNotifications,
            @NonNull TextView txtCustomerName, @NonNull TextView txtId, @NonNull TextView txtPendingCommission,
            @NonNull TextView txtTotalCommission, @NonNull TextView txtWallet) {
        this.rootView = rootView;
        this.imgPaymentRequest = imgPaymentRequest;
        this.imgRefresh = imgRefresh;
        this.layCopy = layCopy;
        this.layFormation = layFormation;
        this.layNotification = layNotification;
        this.layWallet = layWallet;
        this.txtApprovedCommission = txtApprovedCommission;
        this.txtCountNotifications = txtCountNotifications;
        this.txtCustomerName = txtCustomerName;
        this.txtId = txtId;
        this.txtPendingCommission = txtPendingCommission;
        this.txtTotalCommission = txtTotalCommission;
        this.txtWallet = txtWallet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeAffiliateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeAffiliateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach; the view is added by hand below, so the same bind path
        // runs either way. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.include_affiliate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeAffiliateBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // Each step writes id before its lookup, so at any break id names the view that was not
        // found, and later views are not searched.
        missingId: {
            id = R.id.img_payment_request;
            // The result is typed to the declared field, so a view of another class under this id
            // throws ClassCastException instead of being skipped.
            ImageView imgPaymentRequest = ViewBindings.findChildViewById(rootView, id);
            if (imgPaymentRequest == null) {
                break missingId;
            }

            id = R.id.img_refresh;
            ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
            if (imgRefresh == null) {
                break missingId;
            }

            id = R.id.lay_copy;
            RelativeLayout layCopy = ViewBindings.findChildViewById(rootView, id);
            if (layCopy == null) {
                break missingId;
            }

            id = R.id.lay_formation;
            RelativeLayout layFormation = ViewBindings.findChildViewById(rootView, id);
            if (layFormation == null) {
                break missingId;
            }

            id = R.id.lay_notification;
            RelativeLayout layNotification = ViewBindings.findChildViewById(rootView, id);
            if (layNotification == null) {
                break missingId;
            }

            id = R.id.lay_wallet;
            RelativeLayout layWallet = ViewBindings.findChildViewById(rootView, id);
            if (layWallet == null) {
                break missingId;
            }

            id = R.id.txt_approved_commission;
            TextView txtApprovedCommission = ViewBindings.findChildViewById(rootView, id);
            if (txtApprovedCommission == null) {
                break missingId;
            }

            id = R.id.txt_count_notifications;
            TextView txtCountNotifications = ViewBindings.findChildViewById(rootView, id);
            if (txtCountNotifications == null) {
                break missingId;
            }

            id = R.id.txt_customer_name;
            TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomerName == null) {
                break missingId;
            }

            id = R.id.txt_id;
            TextView txtId = ViewBindings.findChildViewById(rootView, id);
            if (txtId == null) {
                break missingId;
            }

            id = R.id.txt_pending_commission;
            TextView txtPendingCommission = ViewBindings.findChildViewById(rootView, id);
            if (txtPendingCommission == null) {
                break missingId;
            }

            id = R.id.txt_total_commission;
            TextView txtTotalCommission = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalCommission == null) {
                break missingId;
            }

            id = R.id.txt_wallet;
            TextView txtWallet = ViewBindings.findChildViewById(rootView, id);
            if (txtWallet == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the root is cast to LinearLayout
            // here.
            return new IncludeAffiliateBinding((LinearLayout) rootView, imgPaymentRequest, imgRefresh, layCopy,
                    layFormation, layNotification, layWallet, txtApprovedCommission, txtCountNotifications,
                    txtCustomerName, txtId, txtPendingCommission, txtTotalCommission, txtWallet);
        }
        // Example: if lay_wallet is absent, the first five lookups pass and id still holds
        // R.id.lay_wallet. The message is then the prefix followed by the full resource name that
        // getResourceName gives for it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
