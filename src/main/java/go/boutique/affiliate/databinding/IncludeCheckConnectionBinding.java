/*
 * Wraps the check connection include, a LinearLayout root with one required text view. inflate
 * adds the view to a parent only on request and then binds it. bind finds txt_check under the root
 * and throws with that view's resource name if it is absent.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.boutique.affiliate.R;

public final class IncludeCheckConnectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtCheck;

    /**
     * Called only from bind, after txtCheck has been found.
     */
    private IncludeCheckConnectionBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCheck) {
        this.rootView = rootView;
        this.txtCheck = txtCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeCheckConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeCheckConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.include_check_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeCheckConnectionBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // With a single lookup, id can only name txt_check when the block is left by break.
        missingId: {
            id = R.id.txt_check;
            TextView txtCheck = ViewBindings.findChildViewById(rootView, id);
            if (txtCheck == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast.
            return new IncludeCheckConnectionBinding((LinearLayout) rootView, txtCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
