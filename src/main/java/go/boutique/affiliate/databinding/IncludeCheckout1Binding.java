/*
 * Wraps the first checkout include: a NestedScrollView root that holds five required text fields,
 * whose ids name email, first name, last name, notes and phone. inflate adds the view to a parent
 * only on request and always finishes through bind. bind looks the fields up in a fixed order and
 * builds the binding only when all five are present. Otherwise it throws, naming the first missing
 * field.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.boutique.affiliate.R;

public final class IncludeCheckout1Binding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final EditText editEmail;

    @NonNull
    public final EditText editFirstName;

    @NonNull
    public final EditText editLastName;

    @NonNull
    public final EditText editNotes;

    @NonNull
    public final EditText editPhone;

    /**
     * Private; only bind constructs it, once all five fields are found.
     */
    private IncludeCheckout1Binding(@NonNull NestedScrollView rootView, @NonNull EditText editEmail,
            @NonNull EditText editFirstName, @NonNull EditText editLastName, @NonNull EditText editNotes,
            @NonNull EditText editPhone) {
        this.rootView = rootView;
        this.editEmail = editEmail;
        this.editFirstName = editFirstName;
        this.editLastName = editLastName;
        this.editNotes = editNotes;
        this.editPhone = editPhone;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeCheckout1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeCheckout1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the attach step below is explicit; parent is required when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.include_checkout_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeCheckout1Binding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // id is updated before each lookup. The first field not found ends the block and leaves
        // its id for the message, and later fields are not looked up.
        missingId: {
            id = R.id.edit_email;
            // The lookup result is cast to EditText at this assignment, so a different view class
            // under this id throws ClassCastException.
            EditText editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_first_name;
            EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
            if (editFirstName == null) {
                break missingId;
            }

            id = R.id.edit_last_name;
            EditText editLastName = ViewBindings.findChildViewById(rootView, id);
            if (editLastName == null) {
                break missingId;
            }

            id = R.id.edit_notes;
            EditText editNotes = ViewBindings.findChildViewById(rootView, id);
            if (editNotes == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            EditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView; a root of another type throws
            // ClassCastException.
            return new IncludeCheckout1Binding((NestedScrollView) rootView, editEmail, editFirstName, editLastName,
                    editNotes, editPhone);
        }
        // Example: without edit_notes, the three earlier lookups succeed, id holds
        // R.id.edit_notes, and the exception message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
