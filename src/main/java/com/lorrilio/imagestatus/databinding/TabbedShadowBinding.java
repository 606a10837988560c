/*
 * Binds a dialog layout holding a close area, a TabLayout and a NonSwipeableViewPager to typed
 * views. mapBindings fills four slots, with the root in 0. The private constructor casts slots 1
 * to 3 for TabbedShadowBindingBase and keeps the root LinearLayout. mDirtyFlags, shared by the
 * three overrides under the instance lock, marks a pending rebind that only clears it.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.myUtil.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

public class TabbedShadowBinding extends TabbedShadowBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_close_dialog, 1);
    sViewsWithIds.put(R.id.tab_shadow, 2);
    sViewsWithIds.put(R.id.vp_shadow, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // runtime
  private long mDirtyFlags = -1L;

  public TabbedShadowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TabbedShadowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The close area in slot 1 is passed as a plain View, so any view type in that position fits.
    // The pager in slot 3 must be a NonSwipeableViewPager or the cast fails.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TabLayout) bindings[2]
        , (NonSwipeableViewPager) bindings[3]
        );
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so the binding starts with a pending pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
