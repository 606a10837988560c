/*
 * Binds a tabbed pager panel: a plain View, a TabLayout and a NonSwipeableViewPager under a
 * LinearLayout root. mapBindings fills a four-slot array from the id table, and the private
 * constructor casts the slots into the TabbedPagerBinding fields. The flag methods track a pending
 * rebind that only clears the flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.myUtil.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

public class ShadowTabsBinding extends TabbedPagerBinding {
    // region Binding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1;

    // endregion
    static {
        sViewsWithIds.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.tab_shadow, 2);
        // Slot 3 is cast to NonSwipeableViewPager, so the view with this id must be that class.
        sViewsWithIds.put(R.id.vp_shadow, 3);
    }

    public ShadowTabsBinding(final DataBindingComponent bindingComponent,
                             final View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ShadowTabsBinding(final DataBindingComponent bindingComponent, final View root,
                              final Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TabLayout) bindings[2]
                , (NonSwipeableViewPager) bindings[3]);
        // The root is kept privately; its tag is cleared before setRootTag links this binding to
        // it.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
            // Any nonzero value marks pending; executeBindings sets it back to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
