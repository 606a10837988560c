/*
 * Binds a save-quote dialog layout. A static table maps view ids to slots, and mapBindings fills a
 * 16-slot array from the inflated root. The private constructor then casts each slot into
 * DialogSaveQuoteBinding's constructor. No variables are bound, so the dirty flag only records a
 * requested rebind: construction calls invalidateAll, which sets the flag and requests a rebind,
 * and executeBindings clears it again.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class DialogSaveQuoteBinding2 extends DialogSaveQuoteBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Indices start at 1 because the constructor reads slot 0 as the root LinearLayout.
        sViewsWithIds.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.btn_save_default, 2);
        sViewsWithIds.put(R.id.iv_save_default, 3);
        sViewsWithIds.put(R.id.tv_save_normal, 4);
        sViewsWithIds.put(R.id.tv_save_default, 5);
        sViewsWithIds.put(R.id.btn_save_1o5_x, 6);
        sViewsWithIds.put(R.id.iv_save_1o5_x, 7);
        sViewsWithIds.put(R.id.tv_save_large, 8);
        sViewsWithIds.put(R.id.tv_save_1o5_x, 9);
        sViewsWithIds.put(R.id.btn_save_2_x, 10);
        sViewsWithIds.put(R.id.iv_save_2_x, 11);
        sViewsWithIds.put(R.id.tv_save_extra_large, 12);
        sViewsWithIds.put(R.id.tv_save_2_x, 13);
        sViewsWithIds.put(R.id.btn_save_image, 14);
        sViewsWithIds.put(R.id.btn_share_image, 15);
    }

    private final LinearLayout saveBottomSheetRoot;
    /**
     * Starts with every bit set; any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public DialogSaveQuoteBinding2(
            DataBindingComponent bindingComponent, View root) {
        // 16 slots cover index 0 for the root plus ids 1 through 15 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DialogSaveQuoteBinding2(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not index order, for example 6, 10, 2,
        // 14, 15 for the LinearLayouts. Changing the id table or this order binds views to the
        // wrong fields, and a type mismatch shows up only as a ClassCastException at runtime.
        super(
                bindingComponent,
                root,
                0,
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[15],
                (ImageView) bindings[7],
                (ImageView) bindings[11],
                (ImageView) bindings[3],
                (View) bindings[1],
                (TextView) bindings[9],
                (TextView) bindings[13],
                (TextView) bindings[5],
                (TextView) bindings[12],
                (TextView) bindings[8],
                (TextView) bindings[4]);
        this.saveBottomSheetRoot = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view so it can be
        // found from that view.
        this.saveBottomSheetRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so a rebind is scheduled as soon as it is built.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the only flag bit, so plain assignment is enough.
            this.mDirtyFlags = 0x1L;
        }
        // Runs after the synchronized block, so the monitor is released before the rebind is
        // scheduled.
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
            // With no bound expressions, executing only clears the flag, and hasPendingBindings
            // stays false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }
}
