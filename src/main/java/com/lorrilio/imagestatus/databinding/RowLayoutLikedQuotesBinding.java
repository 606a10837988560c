/*
 * Binds one row of a liked-quotes list in the layout whose like control is a plain ImageView. A
 * static table maps eight view ids to slots 1 to 8, and mapBindings fills a nine-slot array. The
 * private constructor casts those slots into RowLikedQuotesBinding and then attaches itself to the
 * root. No variables are bound, so the dirty flag only marks a requested rebind: invalidateAll
 * sets it and executeBindings clears it.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class RowLayoutLikedQuotesBinding extends RowLikedQuotesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.pbLoading, 2);
        sViewsWithIds.put(R.id.iv_retry, 3);
        sViewsWithIds.put(R.id.layout_bottom, 4);
        sViewsWithIds.put(R.id.ll_like_quote, 5);
        sViewsWithIds.put(R.id.iv_like, 6);
        sViewsWithIds.put(R.id.iv_save, 7);
        sViewsWithIds.put(R.id.iv_share, 8);
    }

    /**
     * Starts with all bits set; any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public RowLayoutLikedQuotesBinding(DataBindingComponent bindingComponent,
                                       View root) {
        // Nine slots: slot 0 is the root RelativeLayout and 1 to 8 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RowLayoutLikedQuotesBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The first view argument is null here, while RowLayoutLikedQuotesV21Binding passes its
        // LikeButton in that position. The third argument works the other way: this class passes
        // the like ImageView from slot 6, where the V21 class passes null. Code using the parent's
        // fields must expect one of the two to be null, depending on which row layout was
        // inflated.
        super(
                bindingComponent,
                root,
                0,
                null,
                (ImageView) bindings[1],
                (ImageView) bindings[6],
                (ImageView) bindings[3],
                (ImageView) bindings[7],
                (ImageView) bindings[8],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[5],
                (ProgressBar) bindings[2],
                (RelativeLayout) bindings[0]);
        // Clears the tag on the parent's rootLayout, then setRootTag stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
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
            // No expressions are bound, so executing only resets the flag until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
