/*
 * Binds the in-app premium upgrade dialog layout to typed views. mapBindings fills a five-slot
 * array from the inflated tree. The private constructor passes two buttons, the close image, the
 * root FrameLayout from slot 0 and the main LinearLayout to the superclass in that order. The
 * dirty flag then drives ViewDataBinding's rebind cycle, in which nothing is bound but the flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class InAppPremiumDialogBinding extends UpgradeDialogBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids for slots 1 to 4; slot 0 is left for the root, which is why mapBindings is asked for 5
   * slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_main, 1);
    sViewsWithIds.put(R.id.btn_in_app_premium_upgrade, 2);
    sViewsWithIds.put(R.id.btn_skip_in_app, 3);
    sViewsWithIds.put(R.id.iv_close_dialog_in_app, 4);
  }

  // runtime
  private long mDirtyFlags = -1L;

  public InAppPremiumDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private InAppPremiumDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (ImageView) bindings[4]
        , (FrameLayout) bindings[0]
        , (LinearLayout) bindings[1]
        );
    // rootFrame is an inherited field, so its tag can only be cleared after the super call has
    // run.
    this.rootFrame.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so the dialog starts with a pending binding.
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
