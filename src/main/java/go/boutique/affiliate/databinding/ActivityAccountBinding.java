/*
 * Typed handle for the activity_account layout. It exposes the logout row and offers factories
 * that either inflate the layout or attach to an already inflated root. Every factory ends in a
 * ViewDataBinding helper that reaches the app's mapper, which builds ActivityAccountBindingImpl,
 * so callers see only this abstract type.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layLogout;

    /**
     * Called by the Impl with the view it found for the lay_logout id. The field is final, so it
     * stays fixed for the binding's lifetime.
     */
    protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout layLogout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layLogout = layLogout;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters. With true, the
        // inflated tree is added to root.
        return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_account, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout_ attributes are not resolved against any
        // container, and the caller must attach the returned tree itself.
        return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_account, null, false, component);
    }

    public static ActivityAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Goes through the mapper, which throws if the view has no tag or any tag other than
        // layout/activity_account_0. So only a root inflated from this layout can be bound.
        return (ActivityAccountBinding) bind(component, view, go.boutique.affiliate.R.layout.activity_account);
    }
}
