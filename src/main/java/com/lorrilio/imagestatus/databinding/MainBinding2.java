/*
 * Binds a main screen layout to AbstractMainBinding. mapBindings returns a seven-slot array with
 * the root RelativeLayout at 0 and six ID'd views at 1 to 6, which the constructor casts and
 * passes in the base class's order; the root is kept privately. Nothing in the layout needs
 * evaluating, so invalidateAll sets a dirty flag and requests a rebind, and executeBindings only
 * clears that flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

public class MainBinding2 extends AbstractMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // For example, R.id.vp_premium fills slot 1 and becomes viewPager, and R.id.ib_back fills
        // slot 4 and becomes backButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_premium, 1);
        sViewsWithIds.put(R.id.tab_premium, 2);
        sViewsWithIds.put(R.id.toolbar_main, 3);
        sViewsWithIds.put(R.id.ib_back, 4);
        sViewsWithIds.put(R.id.tv_app_title, 5);
        sViewsWithIds.put(R.id.iv_change_view, 6);
    }

    private final RelativeLayout mRootView;

    private long mDirtyFlags = -1L;

    public MainBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private MainBinding2(DataBindingComponent component, View view, Object[] objects) {
        // The Toolbar from slot 3 is cast and passed, but AbstractMainBinding keeps no field for
        // it.
        super(component, view, 0, (ImageView) objects[4], (ImageView) objects[6], (TabLayout) objects[2], (Toolbar) objects[3], (TextView) objects[5], (ViewPager) objects[1]);

        mRootView = (RelativeLayout) objects[0];
        mRootView.setTag(null);

        // Tags the root view with this binding, so the binding can be found again from the view.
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
