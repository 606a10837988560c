/*
 * Binds the watermark opacity dialog layout, a close area and a SeekBar under a LinearLayout root,
 * to typed views. mapBindings collects three slots: the root in 0, the close area in 1 and the
 * seek bar in 2. The private constructor passes slots 1 and 2 to the superclass and keeps the
 * root. The seek bar's value is not bound here, so rebinding just clears mDirtyFlags.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class WatermarkOpacityDialogBinding extends SeekBarBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_close_dialog, 1);
    sViewsWithIds.put(R.id.sb_wm_opacity, 2);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // runtime
  private long mDirtyFlags = -1L;

  public WatermarkOpacityDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the root slot plus the two ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WatermarkOpacityDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (SeekBar) bindings[2]
        );
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Construction leaves a pending rebind; the first pass resets the flag to 0.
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
        // Only the flag changes here, so the seek bar keeps whatever progress callers set on it.
        mDirtyFlags = 0;
    }
  }
}
