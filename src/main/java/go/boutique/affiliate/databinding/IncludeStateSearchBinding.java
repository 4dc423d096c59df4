/*
 * Binds the include_state_search layout, whose root is a LinearLayout with no children looked up
 * by ID, so the holder offers only getRoot. inflate creates the view tree and passes it to bind,
 * which checks it for null before wrapping it.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import go.boutique.affiliate.R;

public final class IncludeStateSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private IncludeStateSearchBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeStateSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeStateSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and adds the view manually when asked, so bind receives the layout
        // root and not the parent container.
        View root = inflater.inflate(R.layout.include_state_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeStateSearchBinding bind(@NonNull View rootView) {
        // Annotations do not stop a null at run time, so this check fails early with a named
        // message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new IncludeStateSearchBinding((LinearLayout) rootView);
    }
}
