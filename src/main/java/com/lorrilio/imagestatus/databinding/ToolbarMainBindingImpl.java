/*
 * Binds the main toolbar layout, a back icon and a title on a Toolbar root, to the fields of
 * BaseToolbarBinding. It binds no expressions. mapBindings fills 3 slots, the constructor passes
 * them up, and dirtyFlags only records whether a rebind is pending.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import com.manchesterapps.picturequotesandstatus.R;

public class ToolbarMainBindingImpl extends BaseToolbarBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        // ib_back reuses the id used by SampleQuotesToolbarBinding, but each binding maps it
        // within its own layout, so both take slot 1.
        viewIds.put(R.id.ib_back, 1);
        viewIds.put(R.id.tv_app_title, 2);
    }

    private long dirtyFlags = -1L;

    public ToolbarMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two ids plus the root at slot 0 give 3 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ToolbarMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is ImageView (slot 1), then Toolbar (slot 0, the root), then TextView
        // (slot 2), so the indices are not in ascending order.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (androidx.appcompat.widget.Toolbar) bindings[0], (android.widget.TextView) bindings[2]);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Called after the tags are set, so the first scheduled pass runs on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so that hasPendingBindings reads a consistent value.
            dirtyFlags = 1;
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
}
