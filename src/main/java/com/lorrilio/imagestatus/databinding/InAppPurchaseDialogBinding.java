/*
 * Binds the in-app purchase dialog layout by mapping its root and four id-mapped views into five
 * slots and handing them to AbstractInAppPurchaseDialogBinding. No data is bound, so the
 * dirty-flag methods only track whether the scheduled rebind has run.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class InAppPurchaseDialogBinding extends AbstractInAppPurchaseDialogBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layout_main, 1);
        VIEWS_WITH_IDS.put(R.id.btn_in_app_premium_upgrade, 2);
        VIEWS_WITH_IDS.put(R.id.btn_skip_in_app, 3);
        VIEWS_WITH_IDS.put(R.id.iv_close_dialog_in_app, 4);
    }

    private long dirtyFlags = -1L;

    public InAppPurchaseDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private InAppPurchaseDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the FrameLayout root, becomes layoutMain, while the view with id layout_main
        // (slot 1) becomes layoutContainer; the buttons come from slots 2 and 3 and the close
        // image from slot 4.
        super(bindingComponent, root, 0,
                (Button) bindings[2],
                (Button) bindings[3],
                (ImageView) bindings[4],
                (FrameLayout) bindings[0],
                (LinearLayout) bindings[1]);
        // Runs after super because the layoutMain field it uses is assigned in the superclass
        // constructor.
        this.layoutMain.setTag(null);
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
