/*
 * Binds the crop-ratio layout to CropBackgroundBinding. It finds the root and ten views with ids,
 * casts them and hands them to the parent. It then runs the dirty-flag cycle with no variables, so
 * a rebind only clears the flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class DialogCropBackgroundBinding extends CropBackgroundBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.iv_16_9 maps to 9, so
     * bindings[9] becomes ratio16to9Preview.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.ll_square_crop, 2);
        sViewsWithIds.put(R.id.iv_square, 3);
        sViewsWithIds.put(R.id.ll_insta_crop, 4);
        sViewsWithIds.put(R.id.iv_4_5, 5);
        sViewsWithIds.put(R.id.ll_wa_crop, 6);
        sViewsWithIds.put(R.id.iv_9_16, 7);
        sViewsWithIds.put(R.id.ll_16_9_crop, 8);
        sViewsWithIds.put(R.id.iv_16_9, 9);
        sViewsWithIds.put(R.id.iv_close_dialog, 10);
    }

    /**
     * Starts as -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;


    public DialogCropBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        // The array has eleven slots: the root at index 0 and the ten ids at indices 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogCropBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
        );
        // Index 0 is the root FrameLayout, which is stored as closeButton. Its tag is cleared, and
        // then setRootTag records this binding on the root view.
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
