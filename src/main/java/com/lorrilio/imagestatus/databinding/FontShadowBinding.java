/*
 * Binds a font shadow panel with a restore button and three seek bars, for blur and two offset
 * directions, and passes them to SeekBarBaseBinding. The constructor maps six slots, clears the
 * root's tag, registers the binding on the root and invalidates it; with no variables or includes,
 * executeBindings only resets dirtyFlags.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class FontShadowBinding extends SeekBarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ll_font_shadow, 1);
        VIEWS_WITH_IDS.put(R.id.iv_restore, 2);
        VIEWS_WITH_IDS.put(R.id.sb_blur_shadow, 3);
        VIEWS_WITH_IDS.put(R.id.sb_left_right_shadow, 4);
        VIEWS_WITH_IDS.put(R.id.sb_up_down_shadow, 5);
    }

    // views
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public FontShadowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private FontShadowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the restore image (slot 2), the shadow container (slot 1), then the
        // blur, left-right and up-down seek bars at slots 3, 4 and 5.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (LinearLayout) bindings[1],
                (SeekBar) bindings[3],
                (SeekBar) bindings[4],
                (SeekBar) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(root) return it
        // later.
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
            // Setting the flag under the lock and then requesting a rebind makes a later frame
            // call executeBindings.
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
