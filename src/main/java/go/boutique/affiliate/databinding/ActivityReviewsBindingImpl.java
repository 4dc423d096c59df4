/*
 * Builds the activity_reviews binding by locating its seven named views in one pass. It tracks
 * only a single dirty bit, because nothing is data-bound. mapBindings places each view at the slot
 * given by the static table. The private constructor then casts those slots, wraps the three
 * included layouts in their own bindings, and passes everything to ActivityReviewsBinding. After
 * that, invalidateAll sets the flag and executeBindings clears it.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import go.boutique.affiliate.R;

public class ActivityReviewsBindingImpl extends ActivityReviewsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are resolved through this table. The include views are instead found
        // by id and wrapped in the private constructor.
        sIncludes = null;
        // Slot 0 is the root; the ids below fill slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.lay_loading_state, 4);
        sViewsWithIds.put(R.id.lay_check_connection, 5);
        sViewsWithIds.put(R.id.lay_empty_state, 6);
        sViewsWithIds.put(R.id.extended_floating_action_button, 7);
    }

    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public ActivityReviewsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight entries: the root in slot 0 plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityReviewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not the slot order. For example, the first
        // argument, the floating action button, comes from slot 7, and the last, the
        // SwipeRefreshLayout, from slot 1. Slots 4 to 6 are wrapped in their include bindings, and
        // a null slot yields null.
        super(bindingComponent, root, 0
                , (ExtendedFloatingActionButton) bindings[7]
                , bindings[5] != null ? IncludeCheckConnectionBinding.bind((View) bindings[5]) : null
                , bindings[6] != null ? IncludeEmptyStateBinding.bind((View) bindings[6]) : null
                , bindings[4] != null ? IncludeLoadingStateBinding.bind((View) bindings[4]) : null
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
        );
        // Every bit starts set; invalidateAll below narrows the flag to 0x1.
        this.mDirtyFlags = -1;

        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the root carried from the layout file. setRootTag then stores this
        // binding on the root so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings reads under. Only 0x1 is used.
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views, so a rebind only marks the binding clean and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed fields are registered (the local field count passed up
        // is 0).
        return false;
    }
}
