/*
 * Binds a layout of font size, alignment and letter-spacing buttons, a separator and a rotation
 * SeekBar into FontAdjustBaseBinding. Construction runs in two steps: the public constructor asks
 * mapBindings for an 11-slot array using the id table, and the private one casts each slot into
 * the base class and tags the root. Because nothing is data-bound, the dirty flag only toggles
 * between 1 after invalidateAll and 0 after executeBindings, and hasPendingBindings reports
 * whether it is non-zero.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class FontAdjustBinding extends FontAdjustBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ten ids take slots 1 to 10; slot 0 is the root, hence 11 slots.
        sViewsWithIds.put(R.id.iv_decrease_font, 1);
        sViewsWithIds.put(R.id.iv_increase_font, 2);
        sViewsWithIds.put(R.id.iv_left_align, 3);
        sViewsWithIds.put(R.id.iv_center_align, 4);
        sViewsWithIds.put(R.id.iv_right_align, 5);
        sViewsWithIds.put(R.id.layout_letter_spacing, 6);
        sViewsWithIds.put(R.id.iv_letter_decrease, 7);
        sViewsWithIds.put(R.id.iv_letter_increase, 8);
        sViewsWithIds.put(R.id.separator, 9);
        sViewsWithIds.put(R.id.sb_frame_rotation, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 at creation, so the binding reads as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FontAdjustBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FontAdjustBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order, not slot order: slot 4 comes first, then
        // slots 1, 2 and 3, and slot 9 comes last as a plain View.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (SeekBar) bindings[10]
                , (View) bindings[9]
        );
        // Clears the root's tag and attaches this binding to the root before the first rebind is
        // requested.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so a bind pass only resets the flag.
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
            // Any non-zero value makes hasPendingBindings return true until requestRebind's pass
            // runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
