/*
 * Binds a colour picker layout. mapBindings fills a six-slot array using the static id table, and
 * the private constructor casts those slots into the base class fields. The dirty-flag methods
 * report and clear the pending state that invalidateAll sets. No variables are bound, so a rebind
 * only resets the flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.manchesterapps.picturequotesandstatus.R;

public class ColorPickerBinding extends ColorPickerBaseBinding {
    // region Binding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout,
     * which needs no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mRootLayout;
    /**
     * Starts at -1, a nonzero value, so the binding counts as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;

    // endregion
    static {
        sViewsWithIds.put(R.id.rv_color_palates, 1);
        sViewsWithIds.put(R.id.layout_picker, 2);
        sViewsWithIds.put(R.id.cpv_custom_picker, 3);
        sViewsWithIds.put(R.id.sample, 4);
        sViewsWithIds.put(R.id.et_hash_code, 5);
    }

    public ColorPickerBinding(final DataBindingComponent bindingComponent,
                              final View root) {
        // The slot count must cover every index in the id table, so it is the root plus the five
        // mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private ColorPickerBinding(final DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        super(bindingComponent, root, 0
                , (ColorPickerView) bindings[3]
                , (EditText) bindings[5]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[1]
                , (View) bindings[4]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
