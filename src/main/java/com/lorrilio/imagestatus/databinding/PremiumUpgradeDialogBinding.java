/*
 * Binds the premium upgrade dialog layout to the fields of BasePremiumDialogAltBinding: two
 * buttons, a close icon, the root frame and the main layout. It binds no expressions. mapBindings
 * fills 5 slots, the constructor casts and passes them up, and dirtyFlags only tracks whether a
 * pass is pending.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import com.manchesterapps.picturequotesandstatus.R;

public class PremiumUpgradeDialogBinding extends BasePremiumDialogAltBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 4 and the root frame is slot 0, giving the 5 passed below.
        viewIds.put(R.id.layout_main, 1);
        viewIds.put(R.id.btn_in_app_premium_upgrade, 2);
        viewIds.put(R.id.btn_skip_in_app, 3);
        viewIds.put(R.id.iv_close_dialog_in_app, 4);
    }

    private long dirtyFlags = -1L;

    public PremiumUpgradeDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private PremiumUpgradeDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two Button arguments are told apart only by order: upgrade from slot 2, then skip
        // from slot 3. The root FrameLayout from slot 0 is passed fourth.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[2], (android.widget.Button) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.FrameLayout) bindings[0], (android.widget.LinearLayout) bindings[1]);
        // rootFrame is the superclass field set from slot 0 by the call above; its mapping tag is
        // cleared before this binding becomes the root's tag.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Schedules the first pass and leaves hasPendingBindings true until it runs.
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
            // Guarded by the same lock as the reads, so a concurrent check sees either the old or
            // the new value.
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
