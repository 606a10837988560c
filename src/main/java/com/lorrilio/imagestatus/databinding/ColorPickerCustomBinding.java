/*
 * Binds the custom colour picker layout to typed view fields without any bound expressions. A
 * static table gives each view id a slot, and mapBindings fills a 13-slot array from the inflated
 * tree. The private constructor casts each slot and passes it to ColorPickerCustomBindingBase.
 * After that, dirtyFlags is the only state: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.manchesterapps.picturequotesandstatus.R;

public class ColorPickerCustomBinding extends ColorPickerCustomBindingBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        // Slots run 1 to 12 and slot 0 is the root, so 12 ids plus the root give the 13 passed to
        // mapBindings. Each number here must match the index the private constructor reads, or the
        // cast there fails or picks up the wrong view.
        viewIds.put(R.id.rv_gradient_palates, 1);
        viewIds.put(R.id.layout_picker, 2);
        viewIds.put(R.id.sp_gradient_position, 3);
        viewIds.put(R.id.cpv_custom_picker, 4);
        viewIds.put(R.id.iv_left_sample, 5);
        viewIds.put(R.id.sample_left, 6);
        viewIds.put(R.id.et_left_hash_code, 7);
        viewIds.put(R.id.ll_right_sample, 8);
        viewIds.put(R.id.iv_right_sample, 9);
        viewIds.put(R.id.sample_right, 10);
        viewIds.put(R.id.et_right_hash_code, 11);
        viewIds.put(R.id.tv_preview, 12);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ColorPickerCustomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an Object[] indexed by slot, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    private ColorPickerCustomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. For example, id
        // cpv_custom_picker is stored at slot 4, so bindings[4] is cast to the library
        // ColorPickerView and passed as the first view argument.
        super(bindingComponent, root, 0, (com.jaredrummler.android.colorpicker.ColorPickerView) bindings[4], (android.widget.EditText) bindings[7], (android.widget.EditText) bindings[11], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[9], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[1], (android.view.View) bindings[6], (android.view.View) bindings[10], (android.widget.Spinner) bindings[3], (android.widget.TextView) bindings[12]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried during mapping; setRootTag below then attaches this
        // binding to the root view instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned. It marks the binding dirty and schedules the
        // first pass, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // dirtyFlags is written here and in invalidateAll and read in hasPendingBindings, possibly
        // from different threads, so every access locks on this.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass; the starting value of -1L is overwritten
            // here during construction.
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
