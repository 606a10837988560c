/*
 * Binds one quote list item, which has no expressions. The constructor maps three slots: the root
 * card, an inner ConstraintLayout and an ImageView. It hands them to the base class and marks the
 * binding dirty. The overrides share dirtyFlags under the object's lock, and executeBindings only
 * clears it.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class QuotesListItemBinding extends QuotesItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * rl_quotes_list takes slot 1 and iv_quotes_list takes slot 2 behind the root in slot 0, hence
     * the 3 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_quotes_list, 1);
        sViewsWithIds.put(R.id.iv_quotes_list, 2);
    }

    /**
     * All bits set until the constructor's invalidateAll sets 0x1; only nonzero is tested.
     */
    private long dirtyFlags = -1;


    public QuotesListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private QuotesListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in base-parameter order, 0, 2, 1, so the image (slot 2) precedes the layout
        // (slot 1). The casts must match the inflated view types.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        // Clears the tag on the root card before setRootTag binds the root to this object.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A rebind only resets the flag, because no expressions are bound.
            this.dirtyFlags = 0;
        }
    }
}
