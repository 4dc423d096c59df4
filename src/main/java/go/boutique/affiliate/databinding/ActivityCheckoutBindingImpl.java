/*
 * Locates each view of activity_checkout in a single pass and tracks a one-bit dirty flag, since
 * no variables or observed fields are bound here. The static table maps view ids to slots in the
 * Object array returned by mapBindings. The public constructor calls mapBindings, and the private
 * constructor casts each slot and hands the results to ActivityCheckoutBinding. invalidateAll sets
 * the flag and asks for a rebind, and executeBindings only clears it.
 */
package go.boutique.affiliate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import go.boutique.affiliate.R;

public class ActivityCheckoutBindingImpl extends ActivityCheckoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout and the ids fill slots 1 to 10, so the array needs 11
        // entries. That is the count passed to mapBindings below. Adding an id means adding a slot
        // here, raising that count and adding a constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_check_1, 1);
        sViewsWithIds.put(R.id.img_check_2, 2);
        sViewsWithIds.put(R.id.img_check_3, 3);
        sViewsWithIds.put(R.id.img_check_4, 4);
        sViewsWithIds.put(R.id.include_checkout_1, 5);
        sViewsWithIds.put(R.id.include_checkout_2, 6);
        sViewsWithIds.put(R.id.include_checkout_3, 7);
        sViewsWithIds.put(R.id.txt_check_out_price, 8);
        sViewsWithIds.put(R.id.txt_delivery_fee, 9);
        sViewsWithIds.put(R.id.txt_total, 10);
    }

    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ActivityCheckoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityCheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 6 and 7 hold the root views of the included sections, and each is wrapped by
        // its own binding's bind. A null slot gives a null field instead of a call.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , bindings[5] != null ? IncludeCheckout1Binding.bind((View) bindings[5]) : null
                , bindings[6] != null ? IncludeCheckout2Binding.bind((View) bindings[6]) : null
                , bindings[7] != null ? IncludeCheckout3Binding.bind((View) bindings[7]) : null
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        // Starts with every bit set; invalidateAll below narrows this to 0x1.
        this.mDirtyFlags = -1;

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that the root carried from the layout file. setRootTag then records this
        // binding on the root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the instance lock, the same lock hasPendingBindings reads it under.
            // Only bit 0x1 is ever used.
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
            // There is nothing to write into the views, so a rebind only marks the binding clean.
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, because the local field count passed up is 0, so this
        // never asks for a rebind.
        return false;
    }
}
