/*
 * Concrete binding for activity_cart. The constructor lets mapBindings fill a six-slot array from
 * the tagged root and the five ids, turns slot 2 into a nested empty-state binding, stores the
 * root and schedules a rebind. There are no variables or observed fields, so the only per-binding
 * state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package go.boutique.affiliate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;

public class ActivityCartBindingImpl extends ActivityCartBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_cart, 1);
        // The include is found here by its id like any other view, not through sIncludes, which is
        // null. Its nested binding is created in the constructor below.
        sViewsWithIds.put(R.id.lay_empty_state, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.txt_check_out_price, 4);
        sViewsWithIds.put(R.id.txt_total_commission, 5);
    }

    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ActivityCartBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root at 0 and ids 1 to 5. The count must be the highest slot plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // When slot 2 holds a view, IncludeEmptyStateBinding.bind builds the include's own binding
        // from it. If mapBindings found no view with that id, the field receives null.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , bindings[2] != null ? IncludeEmptyStateBinding.bind((View) bindings[2]) : null
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.mDirtyFlags = -1;

        // Slot 0 is the root LinearLayout. Its layout tag is cleared and the root is then tagged
        // with this binding, so a later lookup of the root returns this object.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
