/*
 * Binds the iv_custom_tab and tv_custom_tab views as an AbstractCustomTabItemBinding, so callers
 * get them as icon and label. The three-slot array from mapBindings holds the root LinearLayout at
 * 0, the image at 1 and the text at 2. The layout has no expressions: invalidateAll marks the
 * binding dirty and schedules a rebind, and executeBindings just resets the flag.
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

public class CustomTabItemBinding extends AbstractCustomTabItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_custom_tab, 1);
        sViewsWithIds.put(R.id.tv_custom_tab, 2);
    }

    private final LinearLayout mRootView;

    private long mDirtyFlags = -1L;

    public CustomTabItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    /**
     * objects[1] becomes icon and objects[2] becomes label in the base class; if the ID order in
     * the static block changes, these casts must change with it.
     */
    private CustomTabItemBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (ImageView) objects[1], (TextView) objects[2]);

        mRootView = (LinearLayout) objects[0];
        mRootView.setTag(null);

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
            // The flag is written here and read in hasPendingBindings under the instance lock,
            // because a plain 64-bit long write is not guaranteed to be atomic across threads
            // without it.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
