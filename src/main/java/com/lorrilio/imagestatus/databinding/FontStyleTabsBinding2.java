/*
 * Base binding for a tabbed font style panel, exposing the close control, the TabLayout and the
 * NonSwipeableViewPager that a concrete subclass maps and passes in.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.myUtil.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class FontStyleTabsBinding2 extends ViewDataBinding {

    public final View closeDialog;

    public final TabLayout tabLayout;

    public final NonSwipeableViewPager viewPager;

    /**
     * tabFontStyle and vpFontStyleTabs are stored as tabLayout and viewPager.
     */
    protected FontStyleTabsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                    View closeDialog, TabLayout tabFontStyle, NonSwipeableViewPager vpFontStyleTabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeDialog = closeDialog;
        this.tabLayout = tabFontStyle;
        this.viewPager = vpFontStyleTabs;
    }
}
