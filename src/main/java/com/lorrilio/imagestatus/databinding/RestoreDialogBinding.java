/*
 * Binds the restore dialog layout, a button and a close image under a FrameLayout root, to typed
 * views. mapBindings gathers three slots: the root in 0 and the two ids in 1 and 2. The private
 * constructor casts them for RestoreDialogBindingBase before keeping the root itself. Rebinding
 * clears the dirty flag and writes nothing to the views.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class RestoreDialogBinding extends RestoreDialogBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_restore, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
  }

  // views
  @NonNull
  private final FrameLayout rootLayout;

  // runtime
  private long mDirtyFlags = -1L;

  public RestoreDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the root slot plus the two ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RestoreDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (ImageView) bindings[2]
        );
    this.rootLayout = (FrameLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty so the first scheduled pass runs executeBindings.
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
            // Stays true from construction until executeBindings has reset the flag to 0.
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
