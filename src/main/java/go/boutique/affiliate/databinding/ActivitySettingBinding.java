/*
 * Declares the typed view holder for the activity_setting layout, with two public LinearLayout
 * fields for the language and theme rows. Its static factories either inflate the layout or wrap
 * an existing view. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the layout id, and the library's mapper creates the concrete subclass that fills the
 * fields.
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

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layLanguage;
    @NonNull
    public final LinearLayout layTheme;

    /**
     * Only subclasses call this, passing the two rows already located in the inflated tree.
     * _localFieldCount tells the base class how many observable fields to track.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout layLanguage
            , LinearLayout layTheme) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layLanguage = layLanguage;
        this.layTheme = layTheme;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forms without a component fill in whatever default component is registered with
        // DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_setting, attaches it to root only when attachToRoot is
        // true, and returns the binding created for this layout id.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated tree stays detached and gets no layout params from a
        // parent.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper building an ActivitySettingBinding for this layout id, so
        // view must be the root of an activity_setting layout.
        return (ActivitySettingBinding) bind(component, view, go.boutique.affiliate.R.layout.activity_setting);
    }
}
