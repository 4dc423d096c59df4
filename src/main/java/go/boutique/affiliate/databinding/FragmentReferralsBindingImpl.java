/*
 * Concrete binding for the referrals layout, with no data variables. A static id table assigns six
 * children to slots 1 to 6 of the array mapBindings fills, with the root RelativeLayout in slot 0.
 * The constructor hands those slots to the parent in its parameter order. One dirty bit is shared:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package go.boutique.affiliate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import go.boutique.affiliate.R;

public class FragmentReferralsBindingImpl extends FragmentReferralsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Seven slots in all, which is the count the public constructor passes to mapBindings; a
        // new id here needs that count raised.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_loading_state, 1);
        sViewsWithIds.put(R.id.lay_check_connection, 2);
        sViewsWithIds.put(R.id.lay_empty_state, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public FragmentReferralsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentReferralsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order: includes 2, 3 and 1, then 6, 5 and 4. A
        // null include slot gives a null include binding.
        super(bindingComponent, root, 0
                , bindings[2] != null ? IncludeCheckConnectionBinding.bind((View) bindings[2]) : null
                , bindings[3] != null ? IncludeEmptyStateBinding.bind((View) bindings[3]) : null
                , bindings[1] != null ? IncludeLoadingStateBinding.bind((View) bindings[1]) : null
                , (ProgressBar) bindings[6]
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
        );
        // -1 leaves every bit dirty until invalidateAll at the end sets the single bit this layout
        // uses.
        this.mDirtyFlags = -1;

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared above, then setRootTag attaches this binding to root.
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
        // No variable is stored, and any id reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so execution only clears the bit.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
