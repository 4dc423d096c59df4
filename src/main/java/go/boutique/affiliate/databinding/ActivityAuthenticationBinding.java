/*
 * Typed handle for the activity_authentication layout. It exposes the row with the lay_google id,
 * the Facebook LoginButton and the terms text view. Its static inflate and bind methods hand the
 * layout id to ViewDataBinding, which reaches the app's mapper. That mapper checks the root tag
 * and constructs ActivityAuthenticationBindingImpl, which passes the found views into the
 * protected constructor here.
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
import com.facebook.login.widget.LoginButton;

public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layGoogle;
    @NonNull
    public final LoginButton loginButton;
    @NonNull
    public final TextView txtTermsConditions;

    /**
     * The three views arrive in the order the Impl reads them from slots 1, 2 and 3. Reordering
     * these parameters means changing that call too, or views of the wrong type would be cast.
     */
    protected ActivityAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout layGoogle
            , LoginButton loginButton
            , TextView txtTermsConditions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layGoogle = layGoogle;
        this.loginButton = loginButton;
        this.txtTermsConditions = txtTermsConditions;
    }

    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default component from DataBindingUtil, which is null unless the
        // app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here is the value the mapper switches on. It must match the case
        // that builds this layout's Impl.
        return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_authentication, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is detached and its layout_ attributes
        // wait until it is added somewhere.
        return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_authentication, null, false, component);
    }

    public static ActivityAuthenticationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns only ActivityAuthenticationBindingImpl for
        // this layout id. A mismatched tag throws before the cast is reached.
        return (ActivityAuthenticationBinding) bind(component, view, go.boutique.affiliate.R.layout.activity_authentication);
    }
}
