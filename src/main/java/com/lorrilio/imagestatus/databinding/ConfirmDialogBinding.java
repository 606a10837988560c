/*
 * Binds a nine-view dialog layout of card buttons, text labels, an image and a frame root. The
 * public constructor has mapBindings fill a nine-slot array from the id table. The private
 * constructor casts the slots into the superclass's parameter order, which differs from slot
 * order. The flag methods track whether a rebind is pending, and since no variables are bound,
 * executing bindings only clears the flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class ConfirmDialogBinding extends ConfirmDialogBaseBinding {
    // region Binding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    // endregion
    static {
        // Slots 1 to 8 follow the layout ids; slot 0 is the root, which needs no entry.
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.tv_alert, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_no, 4);
        sViewsWithIds.put(R.id.tv_no, 5);
        sViewsWithIds.put(R.id.btn_yes, 6);
        sViewsWithIds.put(R.id.tv_yes, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
    }

    public ConfirmDialogBinding(final DataBindingComponent bindingComponent,
                                final View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    private ConfirmDialogBinding(final DataBindingComponent bindingComponent, final View root,
                                 final Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4 goes first and
        // the root frame at slot 0 is fourth, so reordering either side mismatches views or fails
        // a cast.
        super(bindingComponent, root, 0
                , (CardView) bindings[4]
                , (CardView) bindings[6]
                , (ImageView) bindings[8]
                , (FrameLayout) bindings[0]
                , (CardView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[7]);
        // Reads the superclass's rootLayout field, so the superclass constructor must have
        // assigned it or this line throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
