/*
 * Holds the inflated second onboarding layout. Its root must be a RelativeLayout, and no child
 * views are exposed. Callers either inflate the layout, optionally adding it to a parent, or wrap
 * a view they already have through bind.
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

public final class FragmentSecondOnboardingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentSecondOnboardingBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecondOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecondOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the step below adds it only when asked; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_second_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecondOnboardingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with a ClassCastException.
        return new FragmentSecondOnboardingBinding((RelativeLayout) rootView);
    }
}
