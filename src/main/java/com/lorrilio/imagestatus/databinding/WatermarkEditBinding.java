/*
 * Binds a text-entry layout into WatermarkTextBaseBinding: an EditText with cancel, clear and done
 * buttons and three sample-text buttons. mapBindings fills 8 slots from the root using the id
 * table, and the private constructor casts them in the base constructor's order, clears the root's
 * tag and attaches this binding to the root. Nothing is data-bound, so the dirty flag only goes
 * from 1 after invalidateAll to 0 after executeBindings.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class WatermarkEditBinding extends WatermarkTextBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Seven ids take slots 1 to 7; with the root in slot 0, mapBindings is asked for 8.
        sViewsWithIds.put(R.id.iv_cancel_wm_change, 1);
        sViewsWithIds.put(R.id.iv_clear_wm_change, 2);
        sViewsWithIds.put(R.id.iv_done_wm_change, 3);
        sViewsWithIds.put(R.id.et_wm_text, 4);
        sViewsWithIds.put(R.id.iv_sample_quotes_random, 5);
        sViewsWithIds.put(R.id.iv_sample_quotes_get, 6);
        sViewsWithIds.put(R.id.iv_sample_quotes_recently, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public WatermarkEditBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside this(...) because the array must exist before the private
        // constructor assigns any field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WatermarkEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Not slot order: the EditText in slot 4 comes first, then slots 1, 2, 3, 6, 5 and 7 in
        // the base constructor's parameter order.
        super(bindingComponent, root, 0
                , (EditText) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
        );
        // Slot 0 is the root LinearLayout; its tag is cleared and then this binding is stored on
        // the root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions, so a bind pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty so hasPendingBindings returns true until the queued pass
            // runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
