/*
 * Base binding for a tabbed color picker screen that exposes its root frame, tab container,
 * TabLayout, two text views and a NonSwipeableViewPager; a subclass supplies all six views from
 * its mapped view array.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.myUtil.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class AbstractColorPickerTabBinding extends ViewDataBinding {

    public final FrameLayout layoutMain;

    public final LinearLayout tabContainer;

    public final TabLayout tabLayout;

    /**
     * customText and selectText are filled from the arguments ti and tt, in that order, so a
     * subclass that swaps those arguments swaps which text each name refers to.
     */
    public final TextView customText;
    public final TextView selectText;

    public final NonSwipeableViewPager colorPickerPager;

    /**
     * Stores each view argument in its final field after the ViewDataBinding constructor has run;
     * the fields are set once here and cannot be reassigned.
     */
    protected AbstractColorPickerTabBinding(Object bindingComponent, View view, int count,
                               android.widget.FrameLayout fl, android.widget.LinearLayout ll,
                                com.google.android.material.tabs.TabLayout tl, TextView ti, TextView tt, com.lorrilio.imagestatus.myUtil.NonSwipeableViewPager ncv) {
        super(bindingComponent, view, count);

        layoutMain = fl;
        tabContainer = ll;
        tabLayout = tl;
        customText = ti;
        selectText = tt;
        colorPickerPager = ncv;
    }
}
