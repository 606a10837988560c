/*
 * Binds a two-view row: mapBindings puts the root at slot 0 and the name label at slot 1, and the
 * constructor hands both to the base class. The dirty-flag methods track a pending rebind that
 * only resets the flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class FontTypeItemBinding extends FontTypeBaseBinding {
    // region Binding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which is nonzero, so a new binding reports pending.
     */
    private long mDirtyFlags = -1;

    // endregion
    static {
        sViewsWithIds.put(R.id.tv_font_type_name, 1);
    }

    public FontTypeItemBinding(final DataBindingComponent bindingComponent,
                               final View root) {
        // Two slots: the root plus the one mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private FontTypeItemBinding(final DataBindingComponent bindingComponent, final View root,
                                final Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]);
        // fontTypeLayout is the root from slot 0, so this clears the root's tag before setRootTag
        // attaches this binding to it.
        this.fontTypeLayout.setTag(null);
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
