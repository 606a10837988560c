/*
 * Binds the color picker dialog layout. mapBindings collects the root LinearLayout and the two
 * ID'd views into a three-slot array; the two pickers go to the base class and the root is kept
 * here. The layout has no data expressions, so the dirty flag is the only state, and
 * executeBindings merely clears it after invalidateAll has scheduled a pass.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.colorPicker.ColorPickerView;
import com.lorrilio.imagestatus.colorPicker.HuePicker;
import com.manchesterapps.picturequotesandstatus.R;

public class ColorPickerDialogBinding2 extends AbstractColorPickerDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.cpv_shadow fills slot 1 and becomes the ColorPickerView field; R.id.hue_picker
        // fills slot 2 and becomes the HuePicker.
        sViewsWithIds.put(R.id.cpv_shadow, 1);
        sViewsWithIds.put(R.id.hue_picker, 2);
    }

    private final LinearLayout mRootView;

    private long mDirtyFlags = -1L;

    public ColorPickerDialogBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ColorPickerDialogBinding2(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (ColorPickerView) objects[1], (HuePicker) objects[2]);

        mRootView = (LinearLayout) objects[0];
        // Clears the tag that data binding layouts carry on bound views, once mapping has read it.
        mRootView.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks bindings as pending; 1 is set here, and executeBindings
            // resets it to 0 under the same lock.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
