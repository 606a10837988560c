/*
 * Binds the font shadow panel to the fields of BaseSeekBarBinding: a restore icon, a container and
 * three seek bars. It binds no expressions. mapBindings fills 6 slots, which the private
 * constructor casts and passes up. dirtyFlags only marks whether a pass is pending; invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.manchesterapps.picturequotesandstatus.R;

public class FontShadowBinding2 extends BaseSeekBarBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        // Slots 1 to 5 plus the root at slot 0 give the 6 used below.
        viewIds.put(R.id.ll_font_shadow, 1);
        viewIds.put(R.id.iv_restore, 2);
        viewIds.put(R.id.sb_blur_shadow, 3);
        viewIds.put(R.id.sb_left_right_shadow, 4);
        viewIds.put(R.id.sb_up_down_shadow, 5);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public FontShadowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The id table has no include entries, so includes is null and only viewIds decides each
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private FontShadowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three SeekBars share a type, so only their order distinguishes them. Blur (slot 3),
        // left-right (slot 4) and up-down (slot 5) are passed in that order, and swapping indices
        // would compile but bind the wrong bar.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[1], (android.widget.SeekBar) bindings[3], (android.widget.SeekBar) bindings[4], (android.widget.SeekBar) bindings[5]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass only after all fields are set.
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
            // Locked so the write cannot interleave with the read in hasPendingBindings.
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
