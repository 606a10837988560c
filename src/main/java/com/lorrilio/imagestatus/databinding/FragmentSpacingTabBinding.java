/*
 * Binds a spacing tab with controls to decrease and increase letter spacing and line spacing. A
 * static table maps six view ids to slots 1 to 6, and mapBindings fills a seven-slot array from
 * the root. The private constructor casts those slots into the AbstractQuoteActionsBinding
 * constructor and keeps the root LinearLayout. No variables are bound, so the dirty flag only
 * records a requested rebind: invalidateAll sets it and executeBindings clears it.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class FragmentSpacingTabBinding extends AbstractQuoteActionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_letter_spacing, 1);
        sViewsWithIds.put(R.id.iv_letter_decrease, 2);
        sViewsWithIds.put(R.id.iv_letter_increase, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.iv_line_space_decrease, 5);
        sViewsWithIds.put(R.id.iv_line_space_increase, 6);
    }

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public FragmentSpacingTabBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 for the root and 1 to 6 for the ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSpacingTabBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageViews go in the order letter decrease (2), letter increase (3), line decrease
        // (5) and line increase (6). The letter spacing layout (1) and the separator (4) follow,
        // matching the parent's parameter order, not the slot order.
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (LinearLayout) bindings[1],
                (View) bindings[4]);
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only resets the flag that hasPendingBindings checks.
            this.mDirtyFlags = 0;
        }
    }
}
