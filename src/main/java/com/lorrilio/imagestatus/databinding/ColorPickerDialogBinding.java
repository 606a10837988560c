/*
 * Binds the colour picker dialog layout to the typed view fields of BaseColorPickerPanelBinding,
 * with no bound expressions. A static id-to-slot table drives mapBindings over an 8-slot array,
 * and the private constructor casts the slots and passes them up. dirtyFlags then tracks only
 * whether a pass is pending: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reads it.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.manchesterapps.picturequotesandstatus.R;

public class ColorPickerDialogBinding extends BaseColorPickerPanelBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 7 and slot 0 is the root, which is why the count passed to
        // mapBindings below is 8.
        viewIds.put(R.id.layout_close_dialog, 1);
        viewIds.put(R.id.tab_color_picker, 2);
        viewIds.put(R.id.layout_custom, 3);
        viewIds.put(R.id.cpv_text, 4);
        viewIds.put(R.id.hue_picker, 5);
        viewIds.put(R.id.opacity_bar, 6);
        viewIds.put(R.id.rv_color_palates, 7);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ColorPickerDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills bindings[0..7] from the inflated root using viewIds; there is no
        // include table, so includes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private ColorPickerDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 5 and 6 hold the project's own ColorPickerView, HuePicker and OpacityPicker
        // classes. For example, hue_picker was put at slot 5 above, so bindings[5] is cast to
        // HuePicker; a wrong slot would throw ClassCastException here.
        super(bindingComponent, root, 0, (com.lorrilio.imagestatus.colorPicker.ColorPickerView) bindings[4], (com.lorrilio.imagestatus.colorPicker.HuePicker) bindings[5], (android.view.View) bindings[1], (android.widget.LinearLayout) bindings[3], (com.lorrilio.imagestatus.colorPicker.OpacityPicker) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[7], (com.google.android.material.tabs.TabLayout) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the root carried during mapping before setRootTag stores this binding on
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come after every field is set, because the scheduled pass may run against this
        // binding.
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
        // Set under the lock so that hasPendingBindings never sees a half-finished update.
        synchronized (this) {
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
