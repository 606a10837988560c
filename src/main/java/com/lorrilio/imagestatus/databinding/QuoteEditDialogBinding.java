/*
 * Binds the quote-editing dialog layout, with its two text fields and six image actions, to typed
 * views. mapBindings walks the inflated tree into nine slots, root first. The private constructor
 * casts the eight id-mapped slots into the superclass's argument order before keeping the root
 * LinearLayout. Construction ends dirty, and rebinding only clears the flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class QuoteEditDialogBinding extends ActivityEditQuoteTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids for slots 1 to 8; together with the root in slot 0, this is why mapBindings is called with
   * 9.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_cancel_quote_change, 1);
    sViewsWithIds.put(R.id.iv_clear_quote_change, 2);
    sViewsWithIds.put(R.id.iv_done_quote_change, 3);
    sViewsWithIds.put(R.id.et_quote_text, 4);
    sViewsWithIds.put(R.id.et_quote_by, 5);
    sViewsWithIds.put(R.id.iv_sample_quotes_random, 6);
    sViewsWithIds.put(R.id.iv_sample_quotes_get, 7);
    sViewsWithIds.put(R.id.iv_sample_quotes_recently, 8);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // runtime
  private long mDirtyFlags = -1L;

  public QuoteEditDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private QuoteEditDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order differs from slot order: et_quote_by (slot 5) comes before et_quote_text (4),
    // and the get-sample image (7) comes before the random one (6). Any reordering must be checked
    // against the superclass parameters.
    super(bindingComponent, root, 0
        , (EditText) bindings[5]
        , (EditText) bindings[4]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[8]
        );
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty so the first scheduled pass runs executeBindings and resets the
    // flag.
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
