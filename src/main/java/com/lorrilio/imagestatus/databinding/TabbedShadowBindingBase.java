/*
 * Base binding that keeps a close view, a TabLayout and a NonSwipeableViewPager as public non-null
 * fields. The protected constructor passes the root to ViewDataBinding, then stores each view as
 * given, so subclasses must cast them first.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.myUtil.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedShadowBindingBase extends ViewDataBinding {
  @NonNull
  public final View closeDialogView;

  @NonNull
  public final TabLayout tabShadow;

  @NonNull
  public final NonSwipeableViewPager viewPagerShadow;

  protected TabbedShadowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View closeDialogView, TabLayout tabShadow, NonSwipeableViewPager viewPagerShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDialogView = closeDialogView;
    this.tabShadow = tabShadow;
    this.viewPagerShadow = viewPagerShadow;
  }
}
