/*
 * Binds the yes/no dialog layout, which has no expressions. The constructor maps six slots: the
 * root FrameLayout, the dialog card, two texts, the yes button card and its label. It passes them
 * to DialogYesNoBaseBinding and marks the binding dirty. The overrides share dirtyFlags under the
 * object's lock, and executeBindings only clears it.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class YesNoDialogBinding extends DialogYesNoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids take slots 1 to 5 behind the root in slot 0, so mapBindings is asked for 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.tv_alert, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_yes, 4);
        sViewsWithIds.put(R.id.tv_yes, 5);
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long dirtyFlags = -1;


    public YesNoDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private YesNoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the base parameters: btn_yes (slot 4), the root (slot 0) as mainLayout,
        // then layout_main (slot 1) cast to CardView. After that come tv_alert (2), tv_title (3)
        // and tv_yes (5), which becomes yesText.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        // The root, stored as mainLayout, loses its tag here before setRootTag marks it with this
        // binding.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // No expressions exist, so a rebind is just this reset.
            this.dirtyFlags = 0;
        }
    }
}
