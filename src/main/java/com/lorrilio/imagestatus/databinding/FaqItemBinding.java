/*
 * Binds an FAQ row layout to typed view references. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a five-slot array, with the root in slot
 * 0 and the ids in sViewsWithIds in slots 1 to 4. The private constructor casts those slots for
 * the superclass and marks the binding dirty. No variables are bound, so executeBindings only
 * clears the dirty flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class FaqItemBinding extends QuoteCardBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each layout id to its slot in the bindings array, and each slot number must match an
   * index the private constructor reads. For example, R.id.iv_arrow goes to slot 3, which is cast
   * to ImageView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ll_faq_question, 1);
    sViewsWithIds.put(R.id.tv_faq_question, 2);
    sViewsWithIds.put(R.id.iv_arrow, 3);
    sViewsWithIds.put(R.id.tv_faq_answer, 4);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // runtime
  private long mDirtyFlags = -1L;

  public FaqItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout)bindings[0];
    // Clears the root's view tag once mapping is done. setRootTag then records this binding on the
    // root so it can be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // mDirtyFlags starts at -1 (every bit set), so hasPendingBindings is already true before this
    // call sets the flag to 1 and requests a rebind.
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
        // With no bound variables there is nothing to write into the views, so a rebind only
        // resets the flag to 0 and hasPendingBindings turns false.
        mDirtyFlags = 0;
    }
  }
}
