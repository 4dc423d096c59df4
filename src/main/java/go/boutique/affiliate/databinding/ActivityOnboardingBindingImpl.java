/*
 * Locates the three views of activity_onboarding in one pass and keeps a single dirty bit, because
 * nothing is data-bound. The static table tells mapBindings which array slot each id goes to. The
 * private constructor casts those slots for ActivityOnboardingBinding, and the rebind methods only
 * set and clear the flag.
 */
package go.boutique.affiliate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import go.boutique.affiliate.R;

public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root RelativeLayout and the ids fill slots 1 to 3, so mapBindings is asked
        // for 4 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_next, 1);
        sViewsWithIds.put(R.id.layout_dots, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slot 1 to Button, slot 2 to LinearLayout and slot 3 to ViewPager, matching the
        // order of the superclass parameters.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[2]
                , (ViewPager) bindings[3]
        );
        // All bits start set, and invalidateAll below narrows them to 0x1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag from the layout file. setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards the flag against the read in hasPendingBindings. Only 0x1 is ever
            // used.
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
            // Nothing is written to the views, so a rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed fields are registered, so no field change causes a
        // rebind.
        return false;
    }
}
