/*
 * Binds a list item layout: its root FrameLayout and three image views are mapped into a four-slot
 * array and handed to AbstractListItemBinding. There are no binding expressions, so the only state
 * is a dirty flag that invalidateAll sets to 1 and executeBindings resets to 0.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class ListItemBinding extends AbstractListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_list, 1);
        sViewsWithIds.put(R.id.iv_used, 2);
        sViewsWithIds.put(R.id.iv_star, 3);
    }

    private long mDirtyFlags = -1L;

    public ListItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ListItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // Slot order differs from argument order: R.id.iv_star sits in slot 3 but is passed second
        // as starIcon, and R.id.iv_used in slot 2 is passed third as usedIcon.
        super(component, view, 0, (ImageView) objects[1], (ImageView) objects[3], (ImageView) objects[2], (FrameLayout) objects[0]);

        // listFrame is the root from slot 0, so its layout tag is cleared here.
        listFrame.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
