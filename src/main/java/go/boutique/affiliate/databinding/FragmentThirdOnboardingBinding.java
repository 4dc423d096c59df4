/*
 * Holds the inflated third onboarding layout, whose root must be a RelativeLayout, and exposes no
 * child views. Callers inflate it, adding it to a parent only on request, or wrap an existing view
 * through bind.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import go.boutique.affiliate.R;

public final class FragmentThirdOnboardingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentThirdOnboardingBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThirdOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThirdOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; attaching is done by hand below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_third_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThirdOnboardingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a RelativeLayout throws ClassCastException here.
        return new FragmentThirdOnboardingBinding((RelativeLayout) rootView);
    }
}
