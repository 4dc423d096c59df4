/*
 * Connects the product categories layout's views to the binding's fields, and binds no data
 * variables. A static table gives each child with an id a slot in the array that mapBindings
 * fills, with the root in slot 0. The constructor turns the three include slots into their own
 * bindings and passes the other views through by type. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty bit: it is set with a rebind requested, reported while set, and
 * cleared on execution.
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

import go.boutique.affiliate.R;

public class FragmentProductCategoriesBindingImpl extends FragmentProductCategoriesBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 5 here, plus the root at 0, make the six entries the public constructor asks
        // mapBindings for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_loading_state, 1);
        sViewsWithIds.put(R.id.lay_check_connection, 2);
        sViewsWithIds.put(R.id.lay_empty_state, 3);
        sViewsWithIds.put(R.id.recycler_view_categories, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public FragmentProductCategoriesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentProductCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slots are read in the parent's parameter order rather than slot
        // order, and a null include slot gives a null include binding instead of a bind call.
        super(bindingComponent, root, 0
                , bindings[2] != null ? IncludeCheckConnectionBinding.bind((View) bindings[2]) : null
                , bindings[3] != null ? IncludeEmptyStateBinding.bind((View) bindings[3]) : null
                , bindings[1] != null ? IncludeLoadingStateBinding.bind((View) bindings[1]) : null
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[4]);
        // -1 marks every bit dirty during setup; invalidateAll at the end narrows it to 0x1 and
        // requests a rebind.
        this.mDirtyFlags = -1;

        this.mboundView0 = (RelativeLayout) bindings[0];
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
        // Nothing is stored here, and any variable id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so execution only clears the bit, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
