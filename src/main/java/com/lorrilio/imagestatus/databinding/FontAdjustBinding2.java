/*
 * Binds a font adjustment panel made of size, alignment and section buttons plus a rotation seek
 * bar; the views are mapped by id and handed to AbstractFontAdjustBinding. Nothing is data-bound,
 * so the dirty-flag cycle only records that a rebind was requested, and executeBindings just
 * clears it.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class FontAdjustBinding2 extends AbstractFontAdjustBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // A null include table tells mapBindings this layout has no included layouts.
        INCLUDES = null;

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iv_font_adjust_decrease, 1);
        VIEWS_WITH_IDS.put(R.id.iv_font_adjust_increase, 2);
        VIEWS_WITH_IDS.put(R.id.iv_left_align, 3);
        VIEWS_WITH_IDS.put(R.id.iv_center_align, 4);
        VIEWS_WITH_IDS.put(R.id.iv_right_align, 5);
        VIEWS_WITH_IDS.put(R.id.iv_font_adjust_section_decrease, 6);
        VIEWS_WITH_IDS.put(R.id.iv_font_adjust_section_increase, 7);
        VIEWS_WITH_IDS.put(R.id.sb_frame_rotation, 8);
    }

    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public FontAdjustBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine slots hold the root at 0 plus eight id-mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private FontAdjustBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero observed fields. Arguments follow the superclass parameter order, so slot
        // 4 (iv_center_align) goes first and slot 1 (iv_font_adjust_decrease) second.
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (ImageView) bindings[3],
                (ImageView) bindings[5],
                (SeekBar) bindings[8]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending, since hasPendingBindings only compares
            // against zero.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
