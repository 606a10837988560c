/*
 * Abstract base binding that passes the binding component, root and local field count to
 * ViewDataBinding and exposes an overlay view, a TabLayout and a NonSwipeableViewPager as public
 * final fields, each set once in the constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.myUtil.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class FontStyleTabsBaseBinding extends ViewDataBinding {

    public final View overlayView;
    public final TabLayout tabLayout;
    public final NonSwipeableViewPager viewPager;

    protected FontStyleTabsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , View overlayView
            , TabLayout tabLayout
            , NonSwipeableViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.overlayView = overlayView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
