/*
 * Binds the success dialog layout to DialogSuccessInAppBinding. mapBindings finds the root and
 * four views with ids; the parent stores the four, and the root FrameLayout is kept here. The
 * binding cycle tracks only a single dirty flag because no variables are bound.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class DialogSuccessInAppBinding2 extends DialogSuccessInAppBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.btn_ok maps to 4, so bindings[4] is cast to CardView and becomes okButton.
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.iv_close_success_dialog, 2);
        sViewsWithIds.put(R.id.tv_dialog_success_in_app, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
    }

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1;


    public DialogSuccessInAppBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has five slots: the root at 0 plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogSuccessInAppBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // Clearing the root tag before setRootTag leaves the root view carrying this binding.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor calls invalidateAll, so a rebind is requested as soon as the binding
            // exists.
            dirtyFlags = 0x1L;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the flag is the whole rebind.
            this.dirtyFlags = 0;
        }
    }
}
