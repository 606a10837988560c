/*
 * Base binding for a main screen with a back button, a second icon, a tab layout, title text and a
 * view pager, filled once from views a subclass maps from its layout.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractMainBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final ImageView changeViewIcon;

    public final TabLayout tabLayout;

    public final TextView appTitle;
    public final ViewPager viewPager;

    /**
     * The Toolbar argument is accepted but kept in no field, so only the other five views are
     * reachable through this binding.
     */
    protected AbstractMainBinding(Object bindingComponent, View view, int count,
                               ImageView ibb, ImageView ivc, TabLayout tl, Toolbar tb, TextView tat, ViewPager vp) {
        super(bindingComponent, view, count);

        backButton = ibb;
        changeViewIcon = ivc;
        tabLayout = tl;
        appTitle = tat;
        viewPager = vp;
    }
}
