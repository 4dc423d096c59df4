/*
 * Concrete binding for activity_shipping_zones. mapBindings fills a six-slot array using the id
 * table, and the constructor wraps slots 1 to 3 in their include bindings and casts slots 4 and 5
 * to the list and refresh widgets. The layout has no variables or observed fields, so the
 * dirty-flag cycle only marks and clears a single bit.
 */
package go.boutique.affiliate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import go.boutique.affiliate.R;

public class ActivityShippingZonesBindingImpl extends ActivityShippingZonesBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No include table is used: the included roots are found by their ids below, as plain
        // views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the ids take slots 1 to 5 in the order the constructor reads them.
        sViewsWithIds.put(R.id.lay_check_connection, 1);
        sViewsWithIds.put(R.id.lay_empty_state, 2);
        sViewsWithIds.put(R.id.lay_loading_state, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
    }

    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ActivityShippingZonesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityShippingZonesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each include slot is passed to its binding's bind only when mapBindings found a view
        // there; otherwise that field is set to null.
        super(bindingComponent, root, 0
                , bindings[1] != null ? IncludeCheckConnectionBinding.bind((View) bindings[1]) : null
                , bindings[2] != null ? IncludeEmptyStateBinding.bind((View) bindings[2]) : null
                , bindings[3] != null ? IncludeLoadingStateBinding.bind((View) bindings[3]) : null
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[5]
        );
        this.mDirtyFlags = -1;

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag records this binding
        // on the root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit; hasPendingBindings stays true until executeBindings sets it back
            // to 0.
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
        // Stores nothing and reports true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are evaluated; only the pending state is reset.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so no change ever
        // triggers a rebind.
        return false;
    }
}
