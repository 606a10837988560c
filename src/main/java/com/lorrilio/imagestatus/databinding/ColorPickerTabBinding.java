/*
 * Binds the color picker tab layout by mapping its root and five ID'd views into a six-slot array,
 * then passing them to AbstractColorPickerTabBinding in that class's argument order. The layout
 * has no binding expressions, so invalidateAll and executeBindings only set and clear a dirty flag
 * that the instance lock guards.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.myUtil.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

public class ColorPickerTabBinding extends AbstractColorPickerTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow these put calls: the layout_main ID lands in slot 1, which the
        // constructor passes as tabContainer, while layoutMain receives the root from slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.tab_color_picker, 2);
        sViewsWithIds.put(R.id.vp_color_picker, 3);
        sViewsWithIds.put(R.id.tv_custom, 4);
        sViewsWithIds.put(R.id.tv_select, 5);
    }

    private long mDirtyFlags = -1L;

    public ColorPickerTabBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private ColorPickerTabBinding(DataBindingComponent component, View view, Object[] objects) {
        // The text views are passed as slot 4 then slot 5, so R.id.tv_custom becomes customText
        // and R.id.tv_select becomes selectText; the pager from slot 3 goes last.
        super(component, view, 0, (FrameLayout) objects[0], (LinearLayout) objects[1], (TabLayout) objects[2], (TextView) objects[4], (TextView) objects[5], (NonSwipeableViewPager) objects[3]);

        // layoutMain holds the root here, so this line clears the root's layout tag once mapping
        // is done.
        layoutMain.setTag(null);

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
