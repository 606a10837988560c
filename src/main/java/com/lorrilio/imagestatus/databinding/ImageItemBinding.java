/*
 * Binds an image list row to the fields of CreatedQuoteRowBinding, with no bound expressions.
 * mapBindings fills 9 slots from the row view, and the private constructor casts them and passes
 * them up. The root RelativeLayout also goes to the superclass rather than to a field of this
 * class. A single dirtyFlags value marks whether a pass is pending, set by invalidateAll and
 * cleared by executeBindings.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import com.manchesterapps.picturequotesandstatus.R;

public class ImageItemBinding extends CreatedQuoteRowBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        // Row views take slots 1 to 8; the root RelativeLayout is slot 0, giving the 9 passed to
        // mapBindings.
        viewIds.put(R.id.ivImage, 1);
        viewIds.put(R.id.pbLoading, 2);
        viewIds.put(R.id.iv_retry, 3);
        viewIds.put(R.id.layout_bottom, 4);
        viewIds.put(R.id.ll_edit_quote, 5);
        viewIds.put(R.id.iv_img_edit, 6);
        viewIds.put(R.id.iv_img_delete, 7);
        viewIds.put(R.id.iv_img_share, 8);
    }

    private long dirtyFlags = -1L;

    public ImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No include table is needed, so includes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private ImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four ImageView arguments come in a row: slot 1 (image), then delete (7), edit (6), share
        // (8) and retry (3). Their order, not their type, decides which field each lands in. Slot
        // 0, the root, is passed last.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.ProgressBar) bindings[2], (android.widget.RelativeLayout) bindings[0]);
        // rootLayout is the superclass field filled from slot 0 just above, so it is already set
        // when its tag is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a pass is pending until executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
