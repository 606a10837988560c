/*
 * Binds the color picker layout. Seven view ids map to slots 1 to 7 of the array that mapBindings
 * builds from the root. The constructor casts each slot to its widget type, hands them to
 * BaseColorPickerBinding, and keeps slot 0, the root LinearLayout, for itself. invalidateAll marks
 * the binding dirty and requests a rebind, while executeBindings only clears the flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.colorPicker.ColorPickerView;
import com.lorrilio.imagestatus.colorPicker.HuePicker;
import com.lorrilio.imagestatus.colorPicker.OpacityPicker;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

public class ColorPickerBinding2 extends BaseColorPickerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layout_close_dialog, 1);
        VIEWS_WITH_IDS.put(R.id.tab_color_picker, 2);
        VIEWS_WITH_IDS.put(R.id.layout_custom, 3);
        VIEWS_WITH_IDS.put(R.id.cpv_text, 4);
        VIEWS_WITH_IDS.put(R.id.hue_picker, 5);
        VIEWS_WITH_IDS.put(R.id.opacity_bar, 6);
        VIEWS_WITH_IDS.put(R.id.rv_color_palates, 7);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ColorPickerBinding2(DataBindingComponent bindingComponent, View root) {
        // Size 8 is the root slot plus the seven id slots. A smaller size would put the
        // constructor's highest cast index, 7, out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private ColorPickerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ColorPickerView) bindings[4]
                , (HuePicker) bindings[5]
                , (View) bindings[1]
                , (LinearLayout) bindings[3]
                , (OpacityPicker) bindings[6]
                , (RecyclerView) bindings[7]
                , (TabLayout) bindings[2]
        );
        // Slot 0 is the root view itself. Its tag is cleared here, and setRootTag then attaches
        // this binding to root so the binding can be found from the view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending. Setting 1 here makes hasPendingBindings return
            // true until executeBindings resets the flag to 0.
            this.mDirtyFlags = 0x1L;
        }
        // The flag write happens under the lock, while requestRebind runs outside it, so
        // scheduling never holds this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
