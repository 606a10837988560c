/*
 * Binds the editor toolbar layout. Slot 0 is the Toolbar root, and ten view ids map to slots 1 to
 * 10, including two RelativeLayouts at slots 1 and 8. The constructor casts all eleven slots and
 * passes them to CreateQuoteToolbarBinding. The dirty flag only records that a rebind was
 * requested.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class EditorToolbarBinding extends CreateQuoteToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rl_normal_toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.ib_back, 2);
        VIEWS_WITH_IDS.put(R.id.tv_app_title, 3);
        VIEWS_WITH_IDS.put(R.id.iv_in_app_options, 4);
        VIEWS_WITH_IDS.put(R.id.iv_watermark, 5);
        VIEWS_WITH_IDS.put(R.id.iv_save_created_quote, 6);
        VIEWS_WITH_IDS.put(R.id.pb_share, 7);
        VIEWS_WITH_IDS.put(R.id.rl_wm_toolbar, 8);
        VIEWS_WITH_IDS.put(R.id.iv_add_wm_close, 9);
        VIEWS_WITH_IDS.put(R.id.iv_add_wm_done, 10);
    }

    private long mDirtyFlags = -1;

    public EditorToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Size 11 is root slot 0 plus slots 1 to 10. The constructor's cast order follows the
        // superclass parameters, not slot order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private EditorToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[7]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[8]
                , (Toolbar) bindings[0]
                , (TextView) bindings[3]
        );
        // Clears the Toolbar root's tag, then attaches this binding to root through setRootTag.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards only the flag write, which keeps requestRebind outside the
            // synchronized block.
            this.mDirtyFlags = 0x1L;
        }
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
            // No view is updated in this pass. Resetting the flag is what makes hasPendingBindings
            // return false afterwards.
            this.mDirtyFlags = 0;
        }
    }
}
