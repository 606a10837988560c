/*
 * Binds a layout with a close area, a tab bar and a pager into FontStyleTabsBaseBinding.
 * mapBindings fills 4 slots, the root plus the three ids in the table, and the private constructor
 * casts slots 1 to 3 into the base fields and tags the root; invalidateAll then schedules the
 * first rebind. The binding has no expressions, so executeBindings only clears mDirtyFlags.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.myUtil.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

public class FontStyleTabsBinding extends FontStyleTabsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3; the root takes slot 0, which is why mapBindings is asked for 4.
        sViewsWithIds.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.tab_font_style, 2);
        sViewsWithIds.put(R.id.vp_font_style_tabs, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FontStyleTabsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before any field is set, so mapBindings runs inside the this(...)
        // call.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FontStyleTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes overlayView as a plain View, slot 2 the TabLayout and slot 3 the pager.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TabLayout) bindings[2]
                , (NonSwipeableViewPager) bindings[3]
        );
        // Slot 0 is the LinearLayout root; its tag is cleared and then this binding is stored on
        // it.
        this.rootLayout = (LinearLayout) bindings[0];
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
        // Queues executeBindings; until it runs, hasPendingBindings returns true because the flag
        // is 1.
        requestRebind();
    }
}
