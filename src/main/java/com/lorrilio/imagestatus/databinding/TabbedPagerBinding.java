/*
 * Holds a header view, a tab strip and a NonSwipeableViewPager as public final fields for a
 * subclass that maps the layout. They are filled through the protected constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.myUtil.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedPagerBinding extends ViewDataBinding {
    public final View headerView;
    public final TabLayout tabLayout;
    public final NonSwipeableViewPager viewPager;

    /**
     * Arguments are positional and are stored under the same names they arrive with.
     */
    protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View headerView
            , TabLayout tabLayout
            , NonSwipeableViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
