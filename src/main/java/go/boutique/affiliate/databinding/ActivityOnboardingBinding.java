/*
 * Gives typed access to the activity_onboarding layout's next Button, its LinearLayout of dots and
 * its ViewPager. The static inflate and bind methods all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_onboarding. ActivityOnboardingBindingImpl then sets
 * the three final fields once, through the protected constructor.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final LinearLayout layoutDots;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Receives views already located in the inflated tree. The subclass passes 0 for
     * _localFieldCount because there are no observable fields.
     */
    protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnNext
            , LinearLayout layoutDots
            , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.layoutDots = layoutDots;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the returned view
        // is left unattached.
        return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_onboarding, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The caller must attach getRoot() itself, for example through
        // setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_onboarding, null, false, component);
    }

    public static ActivityOnboardingBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so the view has to come from
        // activity_onboarding.
        return (ActivityOnboardingBinding) bind(component, view, go.boutique.affiliate.R.layout.activity_onboarding);
    }
}
